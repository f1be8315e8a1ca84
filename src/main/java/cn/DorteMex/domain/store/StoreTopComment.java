/*
 * Holds a list of StoreComment in a field named TopComments, read and written through
 * getTopComments and setTopComments.
 */
package cn.DorteMex.domain.store;

import java.io.Serializable;
import java.util.List;

public class StoreTopComment implements Serializable {

	private List<StoreComment> TopComments;

	public List<StoreComment> getTopComments() {
		return TopComments;
	}

	public void setTopComments(List<StoreComment> topComments) {
		TopComments = topComments;
	}
}
