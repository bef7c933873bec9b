/*
 * Carries a list of agreement statuses, each a String code and an integer status. Each entry
 * implements Parcelable, so it can travel through Android Intents and Bundles. writeToParcel and
 * the Parcel constructor must read and write the fields in the same order, and CREATOR is what
 * rebuilds an entry from a Parcel.
 */
package com.telvano.bingmofang.bean.v3.remoteControl;

import android.os.Parcel;
import android.os.Parcelable;
import com.telvano.bingmofang.bean.BaseMode;

import java.util.List;

public class PrivacyStatusMode extends BaseMode {
	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	public static class DataBean {
		private List<AgreementsBean> agreements;

		public List<AgreementsBean> getAgreements() {
			return agreements;
		}

		public void setAgreements(List<AgreementsBean> agreements) {
			this.agreements = agreements;
		}

		public static class AgreementsBean implements Parcelable {
			private String code;
			private int status;

			/**
			 * A no-argument constructor used when an entry is built directly rather than read from
			 * a Parcel.
			 */
			public AgreementsBean() {
			}

			/**
			 * Reads code and then status, the same order writeToParcel uses; swapping them would
			 * read an int slot as a String and corrupt the entry.
			 */
			protected AgreementsBean(Parcel in) {
				code = in.readString();
				status = in.readInt();
			}

			public String getCode() {
				return code;
			}

			public void setCode(String code) {
				this.code = code;
			}

			public int getStatus() {
				return status;
			}

			public void setStatus(int status) {
				this.status = status;
			}

			@Override
			public int describeContents() {
				// Returns 0 because the entry holds no file descriptors.
				return 0;
			}

			@Override
			public void writeToParcel(Parcel dest, int flags) {
				// Writes code before status; any field added later must go into both methods in
				// the same place.
				dest.writeString(code);
				dest.writeInt(status);
			}

			/**
			 * Android looks up this public static field by name to rebuild entries; without it,
			 * unparceling fails at runtime.
			 */
			public static final Creator<AgreementsBean> CREATOR = new Creator<AgreementsBean>() {
				@Override
				public AgreementsBean createFromParcel(Parcel in) {
					return new AgreementsBean(in);
				}

				@Override
				public AgreementsBean[] newArray(int size) {
					// Returns an array with all slots null, which the platform then fills when it
					// reads a parcelled array.
					return new AgreementsBean[size];
				}
			};
		}
	}
}
