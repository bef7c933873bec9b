/*
 * Carries a single Company entity from the db package under company_info, alongside what BaseMode
 * holds.
 */
package com.telvano.bingmofang.bean;

import com.telvano.bingmofang.db.Company;

public class CompanyInfoMode extends BaseMode {
	private Company company_info;

	public Company getCompany_info() {
		return company_info;
	}

	public void setCompany_info(Company company_info) {
		this.company_info = company_info;
	}

	

}
