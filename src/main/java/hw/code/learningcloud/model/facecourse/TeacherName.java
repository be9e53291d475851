/*
 * Holds one user record for a teacher: ids, names, password, contact details, activation flags,
 * audit fields, status, birthday, position and authentication type. Each field except
 * k__BackingField has a getter and setter whose names keep the field's leading underscore, such as
 * get_userid and set_userid. None of them checks or converts its value.
 */
package hw.code.learningcloud.model.facecourse;

public class TeacherName {

	private String _userid;
	private String _username;
	private String _password;
	private String _nickname;
	/**
	 * Carrier and carrier-org ids are separate strings; nothing here links or validates them.
	 */
	private String _carrierid;
	private String _carrierorgid;
	private String _timezoneid;
	/**
	 * Gender is a plain int; no mapping of values to meanings is defined here.
	 */
	private int _gender;
	private String _email;
	// Field name mirrors the serialized JSON key, so it must stay as is
	private String k__BackingField;
	private String _mobilephone;
	private String _headimg;
	private String _description;
	/**
	 * Activation flags are booleans whose getters are get_emailisactivate and
	 * get_mobileisactivate, not is-style names.
	 */
	private boolean _emailisactivate;
	private boolean _mobileisactivate;
	private String _createusername;
	private String _lastupdateusername;
	/**
	 * Timestamps and the birthday are raw strings; nothing here parses or formats them.
	 */
	private String _lastupdatedatetime;
	/**
	 * Status, position id and authentication type are plain ints, with no constants or range
	 * checks here.
	 */
	private int _status;
	private String _birthday;
	private int _positionid;
	private int _authenticationtype;

	public void set_userid(String _userid) {
		this._userid = _userid;
	}

	public String get_userid() {
		return _userid;
	}

	public void set_username(String _username) {
		this._username = _username;
	}

	public String get_username() {
		return _username;
	}

	public void set_password(String _password) {
		this._password = _password;
	}

	public String get_password() {
		return _password;
	}

	public void set_nickname(String _nickname) {
		this._nickname = _nickname;
	}

	public String get_nickname() {
		return _nickname;
	}

	public void set_carrierid(String _carrierid) {
		this._carrierid = _carrierid;
	}

	public String get_carrierid() {
		return _carrierid;
	}

	public void set_carrierorgid(String _carrierorgid) {
		this._carrierorgid = _carrierorgid;
	}

	public String get_carrierorgid() {
		return _carrierorgid;
	}

	public void set_timezoneid(String _timezoneid) {
		this._timezoneid = _timezoneid;
	}

	public String get_timezoneid() {
		return _timezoneid;
	}

	public void set_gender(int _gender) {
		this._gender = _gender;
	}

	public int get_gender() {
		return _gender;
	}

	public void set_email(String _email) {
		this._email = _email;
	}

	public String get_email() {
		return _email;
	}

	public void set_mobilephone(String _mobilephone) {
		this._mobilephone = _mobilephone;
	}

	public String get_mobilephone() {
		return _mobilephone;
	}

	public void set_headimg(String _headimg) {
		this._headimg = _headimg;
	}

	public String get_headimg() {
		return _headimg;
	}

	public void set_description(String _description) {
		this._description = _description;
	}

	public String get_description() {
		return _description;
	}

	public void set_emailisactivate(boolean _emailisactivate) {
		this._emailisactivate = _emailisactivate;
	}

	public boolean get_emailisactivate() {
		return _emailisactivate;
	}

	public void set_mobileisactivate(boolean _mobileisactivate) {
		this._mobileisactivate = _mobileisactivate;
	}

	public boolean get_mobileisactivate() {
		return _mobileisactivate;
	}

	public void set_createusername(String _createusername) {
		this._createusername = _createusername;
	}

	public String get_createusername() {
		return _createusername;
	}

	public void set_lastupdateusername(String _lastupdateusername) {
		this._lastupdateusername = _lastupdateusername;
	}

	public String get_lastupdateusername() {
		return _lastupdateusername;
	}

	public void set_lastupdatedatetime(String _lastupdatedatetime) {
		this._lastupdatedatetime = _lastupdatedatetime;
	}

	public String get_lastupdatedatetime() {
		return _lastupdatedatetime;
	}

	public void set_status(int _status) {
		this._status = _status;
	}

	public int get_status() {
		return _status;
	}

	public void set_birthday(String _birthday) {
		this._birthday = _birthday;
	}

	public String get_birthday() {
		return _birthday;
	}

	public void set_positionid(int _positionid) {
		this._positionid = _positionid;
	}

	public int get_positionid() {
		return _positionid;
	}

	public void set_authenticationtype(int _authenticationtype) {
		this._authenticationtype = _authenticationtype;
	}

	public int get_authenticationtype() {
		return _authenticationtype;
	}
}
