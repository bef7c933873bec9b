/*
 * Reply holding a list of parameter entries, each of which can be passed between Android
 * components as a Parcelable. An entry is flattened by writeToParcel and rebuilt by the Parcel
 * constructor through CREATOR. The two must therefore write and read the same fields, with the
 * same types, in the same order.
 */
package com.telvano.bingmofang.bean.v3.remoteControl;

import android.os.Parcel;
import android.os.Parcelable;
import com.telvano.bingmofang.bean.BaseMode;

import java.util.List;

public class RemoteControlParameterMode extends BaseMode {
	private List<DataBean> data;

	public List<DataBean> getData() {
		return data;
	}

	public void setData(List<DataBean> data) {
		this.data = data;
	}

	public static class DataBean implements Parcelable {
		private String parameter_id;
		private String parameter_name;
		private String current_value;
		private String default_value;
		private String unit;
		private long value_time;
		private String rangle_type;
		private String rangle_value;
		private int rw_status;
		private int owner_auth;
		private int directive_status;

		/**
		 * Builds an empty entry to be filled through the setters.
		 */
		public DataBean() {
		}

		/**
		 * Reads the fields in exactly the order writeToParcel writes them: five strings, one long,
		 * two strings, then three ints. Adding, removing or moving a field on one side only shifts
		 * every later read and produces wrong values or a failed read.
		 */
		protected DataBean(Parcel in) {
			parameter_id = in.readString();
			parameter_name = in.readString();
			current_value = in.readString();
			default_value = in.readString();
			unit = in.readString();
			value_time = in.readLong();
			rangle_type = in.readString();
			rangle_value = in.readString();
			rw_status = in.readInt();
			owner_auth = in.readInt();
			directive_status = in.readInt();
		}

		public String getParameter_id() {
			return parameter_id;
		}

		public void setParameter_id(String parameter_id) {
			this.parameter_id = parameter_id;
		}

		public String getParameter_name() {
			return parameter_name;
		}

		public void setParameter_name(String parameter_name) {
			this.parameter_name = parameter_name;
		}

		public String getCurrent_value() {
			return current_value;
		}

		public void setCurrent_value(String current_value) {
			this.current_value = current_value;
		}

		public String getDefault_value() {
			return default_value;
		}

		public void setDefault_value(String default_value) {
			this.default_value = default_value;
		}

		public String getUnit() {
			return unit;
		}

		public void setUnit(String unit) {
			this.unit = unit;
		}

		public long getValue_time() {
			return value_time;
		}

		public void setValue_time(long value_time) {
			this.value_time = value_time;
		}

		public String getRangle_type() {
			return rangle_type;
		}

		public void setRangle_type(String rangle_type) {
			this.rangle_type = rangle_type;
		}

		public String getRangle_value() {
			return rangle_value;
		}

		public void setRangle_value(String rangle_value) {
			this.rangle_value = rangle_value;
		}

		public int getRw_status() {
			return rw_status;
		}

		public void setRw_status(int rw_status) {
			this.rw_status = rw_status;
		}

		public int getOwner_auth() {
			return owner_auth;
		}

		public void setOwner_auth(int owner_auth) {
			this.owner_auth = owner_auth;
		}

		public int getDirective_status() {
			return directive_status;
		}

		public void setDirective_status(int directive_status) {
			this.directive_status = directive_status;
		}

		/**
		 * Returns 0 because no field holds a file descriptor.
		 */
		@Override
		public int describeContents() {
			return 0;
		}

		/**
		 * flags is ignored. The order of these writes is the contract the Parcel constructor reads
		 * back.
		 */
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(parameter_id);
			dest.writeString(parameter_name);
			dest.writeString(current_value);
			dest.writeString(default_value);
			dest.writeString(unit);
			dest.writeLong(value_time);
			dest.writeString(rangle_type);
			dest.writeString(rangle_value);
			dest.writeInt(rw_status);
			dest.writeInt(owner_auth);
			dest.writeInt(directive_status);
		}

		/**
		 * Android looks up this static field by name to unparcel entries. createFromParcel
		 * delegates to the Parcel constructor, and newArray allocates arrays of entries.
		 */
		public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
			@Override
			public DataBean createFromParcel(Parcel in) {
				return new DataBean(in);
			}

			@Override
			public DataBean[] newArray(int size) {
				return new DataBean[size];
			}
		};
	}
}
