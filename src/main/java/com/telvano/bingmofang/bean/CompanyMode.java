/*
 * Carries a list of Company entities from the db package under company_list; the list is null
 * until set.
 */
package com.telvano.bingmofang.bean;

import com.telvano.bingmofang.db.Company;

import java.util.ArrayList;

public class CompanyMode extends BaseMode {
	private ArrayList<Company> company_list;

	public ArrayList<Company> getCompany_list() {
		return company_list;
	}

	public void setCompany_list(ArrayList<Company> company_list) {
		this.company_list = company_list;
	}

}
