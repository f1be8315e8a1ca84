/*
 * Gathers report items and picks one to serialize. Items carrying content, error or extra go ahead
 * of the rest and switch the buffer into priority mode. After that, toJson looks for content
 * instead of info.
 */
package cn.zenbedex.android.core.tuhu.report;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ReportBuffer {

    private boolean priority = false;
    private List<ReportItem> items = new ArrayList<ReportItem>();
    
    void add(ReportItem item) {
    	if (item == null || item.isEmpty()) {
    		return;
    	}
    	
        if (item.hasData()) {
            items.add(0, item);
        } else {
            items.add(item);
        }
        
        // Priority only ever turns on; adding later items without data never clears it.
        this.priority |= item.hasData();
    }
    
    public boolean getPriority() {
    	return priority;
    }
    
    public JSONObject toJson() {
    	if (items.isEmpty()) {
    		return null;
    	}
    	
    	ReportItem ret = null;
    	
    	// Example: adding an info-only item and then an error-only one gives [error, info] with
    	// priority true; neither has content, so an empty object is returned.
    	for (ReportItem item : items) {
    		if (item == null) {
    			continue;
    		}
    		if (getPriority() && item.content != null ||
    			!getPriority() && item.info != null) {
    			ret = item;
    			break;
    		}
    	}
    	
    	if (ret != null) {
    		return ret.toJson();
    	} else {
    		return new JSONObject();
    	}
    }
}
