package cn.zenbedex.android.core.collect;

import org.json.JSONException;
import org.json.JSONObject;

class ScrollRecord extends BasePayload {
	private int startX;
	private int startY;
	private int endX;
	private int endY;
	private int count;
	private int timeDelta;
	final EventBatch batch;

	public ScrollRecord(final EventBatch batch, int startX, int startY, int endX, int endY, int count, int deltaTime) {
		super(batch);
		this.batch = batch;
		this.startX = startX;
		this.startY = startY;
		this.endX = endX;
		this.endY = endY;
		this.count = count;
		this.timeDelta = deltaTime;
	}

	@Override
	JSONObject toJson() {
		final JSONObject jsonObject = new JSONObject();
		try {
			if (this.startX != -1) {
				jsonObject.put(EventBatch.decode("", 117), this.startX);
			}
			jsonObject.put(EventBatch.decode("", 126), this.startY);
			jsonObject.put(EventBatch.decode("", 77), this.endX);
			if (this.endY != 0) {
				jsonObject.put(EventBatch.decode("", 126), this.endY);
			}
			if (this.count != 0) {
				jsonObject.put(EventBatch.decode("", 58), this.count);
			}
			if (this.timeDelta != Integer.MIN_VALUE) {
				jsonObject.put(EventBatch.decode("", 19), this.timeDelta);
			}
			jsonObject.put(EventBatch.decode("", 110), EventBatch.decode("", 92));
			return jsonObject;
		} catch (JSONException e) {
			return null;
		}
	}
}
