/*
 * Holds a search result page: a total kept apart from the list, so it need not equal the list
 * size.
 */
package hw.code.learningcloud.model.Course;

import java.util.List;

public class SearchResultD {
	private int Total;
	private List<SearchResultData> SearchList;
	
	public void setTotal(int Total) {
		this.Total = Total;
	}
	public int getTotal() {
		return Total;
	}
	public List<SearchResultData> getSearchList() {
		return SearchList;
	}
	/**
	 * Stores the given list itself, not a copy.
	 */
	public void setSearchList(List<SearchResultData> searchList) {
		SearchList = searchList;
	}
	

}
