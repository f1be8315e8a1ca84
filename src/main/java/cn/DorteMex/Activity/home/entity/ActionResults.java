/*
 * Wraps a list of ActionResult entries under the field Activities, alongside whatever BaseBean
 * holds; it adds no logic.
 */
package cn.DorteMex.Activity.home.entity;

import cn.DorteMex.domain.BaseBean;

import java.util.List;

public class ActionResults extends BaseBean{

	private List<ActionResult> Activities;

	public List<ActionResult> getActivities() {
		return Activities;
	}

	public void setActivities(List<ActionResult> activities) {
		Activities = activities;
	}
	
	
}
