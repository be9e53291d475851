/*
 * Holds one banner record as a mutable bean of fifteen fields, each read and written through its
 * own getter and setter with no checks, conversion or derived values. It implements Serializable,
 * and every field is a String or a primitive, so nothing nested can block Java serialization. The
 * fields named as date-times are kept as raw Strings and are never parsed here. An instance that
 * has never been set reports null Strings, 0 numbers and false.
 */
package hw.code.learningcloud.model.news;

import java.io.Serializable;

public class BannerData implements Serializable {
	/**
	 * Fixed serialization version. Changing it makes earlier serialized instances fail to
	 * deserialize with an InvalidClassException.
	 */
	private static final long serialVersionUID = 8158944523033629229L;

	private String banneraddress;
	private String bannerimage;
	private String bannertitle;
	/**
	 * Unset ints default to 0, so a bean whose type was never set cannot be told apart from one
	 * explicitly set to 0.
	 */
	private int bannertype;
	private String createdatetime;
	private String createuserid;
	private int dataorder;
	private int datastatus;
	private String enterpriseid;
	/**
	 * The accessors are getIsenable and setIsenable, so JavaBeans introspection names the property
	 * isenable, matching the field.
	 */
	private boolean isenable;
	private String lastupdatedatetime;
	private String lastupdateuserid;
	/**
	 * A long, unlike the String identifiers beside it, and 0 when unset.
	 */
	private long pid;
	/**
	 * The spelling showpositon is shared by the field, getShowpositon and setShowpositon. Renaming
	 * only one of them breaks the getter and setter pairing under JavaBeans naming.
	 */
	private int showpositon;
	private String typeobjectid;

	public String getBanneraddress() {
		return banneraddress;
	}

	public String getBannerimage() {
		return bannerimage;
	}

	public String getBannertitle() {
		return bannertitle;
	}

	public int getBannertype() {
		return bannertype;
	}

	public String getCreatedatetime() {
		return createdatetime;
	}

	public String getCreateuserid() {
		return createuserid;
	}

	public int getDataorder() {
		return dataorder;
	}

	public int getDatastatus() {
		return datastatus;
	}

	public String getEnterpriseid() {
		return enterpriseid;
	}

	public boolean getIsenable() {
		return isenable;
	}

	public String getLastupdatedatetime() {
		return lastupdatedatetime;
	}

	public String getLastupdateuserid() {
		return lastupdateuserid;
	}

	public long getPid() {
		return pid;
	}

	public int getShowpositon() {
		return showpositon;
	}

	public String getTypeobjectid() {
		return typeobjectid;
	}

	public void setBanneraddress(String banneraddress) {
		this.banneraddress = banneraddress;
	}

	public void setBannerimage(String bannerimage) {
		this.bannerimage = bannerimage;
	}

	public void setBannertitle(String bannertitle) {
		this.bannertitle = bannertitle;
	}

	public void setBannertype(int bannertype) {
		this.bannertype = bannertype;
	}

	public void setCreatedatetime(String createdatetime) {
		this.createdatetime = createdatetime;
	}

	public void setCreateuserid(String createuserid) {
		this.createuserid = createuserid;
	}

	public void setDataorder(int dataorder) {
		this.dataorder = dataorder;
	}

	public void setDatastatus(int datastatus) {
		this.datastatus = datastatus;
	}

	public void setEnterpriseid(String enterpriseid) {
		this.enterpriseid = enterpriseid;
	}

	public void setIsenable(boolean isenable) {
		this.isenable = isenable;
	}

	public void setLastupdatedatetime(String lastupdatedatetime) {
		this.lastupdatedatetime = lastupdatedatetime;
	}

	public void setLastupdateuserid(String lastupdateuserid) {
		this.lastupdateuserid = lastupdateuserid;
	}

	public void setPid(long pid) {
		this.pid = pid;
	}

	public void setShowpositon(int showpositon) {
		this.showpositon = showpositon;
	}

	public void setTypeobjectid(String typeobjectid) {
		this.typeobjectid = typeobjectid;
	}

}
