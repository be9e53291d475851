/*
 * Holds one collected item: its id, date, resource type, title, content, cover, link id and
 * carrier identity, plus a row count and a row index. Two getters, for carrier identity and
 * content, turn null or empty into an empty string; every other getter returns the stored value,
 * which may be null.
 */
package hw.code.learningcloud.model.user.Recode;

import android.text.TextUtils;

public class CollectionDate {


	private String CarrierIdentity;
	/**
	 * 收藏日期
	 */
	private String collectiondate;
	private String content;
	private long id;
	/**
	 * 资源类型
	 */
	private int typestyle;
	/**
	 * ROWCOUNTS and rowIndex are plain ints that read 0 until set; nothing here relates them or
	 * checks a range.
	 */
	private int ROWCOUNTS;
	private String urlId;
	private String Cover;

	private String title;


	private int rowIndex;

	/**
	 * TextUtils.isEmpty is true for both null and "", so callers get "" instead of null and can
	 * append or compare without a null check.
	 */
	public String getCarrierIdentity() {
		return TextUtils.isEmpty(CarrierIdentity) ? "" : CarrierIdentity;
	}

	public String getCollectiondate() {
		return collectiondate;
	}

	public String getContent() {
		return TextUtils.isEmpty(content) ? "" : content;
	}

	public String getCover() {
		return Cover;
	}

	public long getId() {
		return id;
	}

	public int getROWCOUNTS() {
		return ROWCOUNTS;
	}

	public int getRowIndex() {
		return rowIndex;
	}

	public String getTitle() {
		return title;
	}

	public int getTypestyle() {
		return typestyle;
	}

	public String getUrlId() {
		return urlId;
	}

	public void setCarrierIdentity(String carrierIdentity) {
		CarrierIdentity = carrierIdentity;
	}

	public void setCollectiondate(String collectiondate) {
		this.collectiondate = collectiondate;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCover(String cover) {
		Cover = cover;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setROWCOUNTS(int rOWCOUNTS) {
		ROWCOUNTS = rOWCOUNTS;
	}

	public void setRowIndex(int rowIndex) {
		this.rowIndex = rowIndex;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTypestyle(int typestyle) {
		this.typestyle = typestyle;
	}

	public void setUrlId(String urlId) {
		this.urlId = urlId;
	}

}
