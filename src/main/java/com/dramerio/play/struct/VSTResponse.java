/*
 * Parses a JSON object from bytes into a PlaySpeed with state, channel, switch, level, derived
 * speed and user id. A JSONException is only printed, so playSpeed may be left partly filled. For
 * example, a missing "switch" keeps state and channel but leaves the later fields at their
 * defaults.
 */
package com.dramerio.play.struct;

import com.dramerio.play.support.Transform;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class  VSTResponse {

    public String version;
    public String oem_id;
    public int control;
    public String json;

    public PlaySpeed playSpeed;

    public void parsePlaySpeed(byte[] bytes){
        json = Transform.Bytes2String(bytes);
        JSONTokener jsonTokener = new JSONTokener(json);
        try {
            // A top-level value that is not an object throws ClassCastException, which this catch
            // does not handle.
            JSONObject jObject = (JSONObject)jsonTokener.nextValue();
            playSpeed = new PlaySpeed();
            playSpeed.state = jObject.getString("state");
            playSpeed.channel = jObject.getString("channel");
            playSpeed.switch_control = jObject.getString("switch");
            // "value" takes priority over "level", and the level falls back to "0" when both are
            // absent.
            if(jObject.has("value")) {
                playSpeed.level = jObject.getString("value");
            } else if(jObject.has("level")){
                playSpeed.level = jObject.getString("level");
            } else {
                playSpeed.level = "0";
            }
            // The speed is 2 raised to the level, written as a double string: level 2 gives "4.0",
            // 0 gives "1.0", and -1 gives "0.5". A non-numeric level throws NumberFormatException,
            // which this catch does not handle.
            playSpeed.speed = String.valueOf(Math.pow(2,Integer.parseInt(playSpeed.level)));
            playSpeed.userId = jObject.getString("userid");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static class PlaySpeed {
        public String state;
        public String channel;
        public String switch_control;
        public String level;
        public String speed= "0";
        public String userId = "";
    }
}
