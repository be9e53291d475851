/*
 * Holds one node of a category tree: code, id, name, note and parent id, plus a list of child
 * nodes of the same type, so a whole tree nests through Children.
 */
package hw.code.learningcloud.model.zone;

import java.util.List;

public class CategoryData {
	/**
	 * Children is null until set, so code walking the tree must check it before recursing.
	 */
	private List<CategoryData> Children;
	private String Code;
	private String Id;
	private String Name;
	private String Note;
	//父类型id
	private String Pid;

	public List<CategoryData> getChildren() {
		return Children;
	}

	public String getCode() {
		return Code;
	}

	public String getId() {
		return Id;
	}

	public String getName() {
		return Name;
	}

	public String getNote() {
		return Note;
	}

	public String getPid() {
		return Pid;
	}

	public void setChildren(List<CategoryData> children) {
		Children = children;
	}

	public void setCode(String code) {
		Code = code;
	}

	public void setId(String id) {
		Id = id;
	}

	public void setName(String name) {
		Name = name;
	}

	public void setNote(String note) {
		Note = note;
	}

	public void setPid(String pid) {
		Pid = pid;
	}

}
