/*
 * Holds one camera stream's device id, channel, rate, owner, token and optional URL. The defaults
 * are channel 1 and rate 700. equalsCameraInfo compares the id, channel and rate against new
 * values, and the setters rewrite tokens and the rate on the way in.
 */
package com.dramerio.play.struct;

public class UluCamera {

	private String mDeviceId = "";
	private int mChannel = 1;
	private int mRate = 700;
	private String mToken = "";
	private String mOwner = "";
	
	//url
	private String mUrl;
	
	public UluCamera() {}
	public UluCamera(String deviceid, int chn, int rate, String owner, String token)
	{
		this.mDeviceId = deviceid;
		this.mChannel = chn;
		this.mRate = rate;
		this.mToken = token;
		this.mOwner = owner;
	}
	/**
	 * 判断设备id/通道/码流与当前已播放的视频是否相同
	 * @param deviceId 设备id
	 * @param channel 通道
	 * @param rate 码流
	 * @return true相同 false不同
	 */
	public boolean equalsCameraInfo(String deviceId, int channel, int rate)
	{
		// Calls equals on the stored id, so a null argument gives false, while a stored null id
		// throws NullPointerException.
		if(getDeviceId().equals(deviceId) && getChannel() == channel && getRate() == rate)
		{
			return true;
		}
		return false;
	}
	
	public int getChannel(){
	    return mChannel;
	}
	public String getDeviceId(){
	    return mDeviceId;
	}
	public String getOwner(){
        return mOwner;
    }
	public int getRate(){
	    return mRate;
	}
	public String getToken(){
        return mToken;
    }
	public String getUrl(){
        return mUrl;
    }
	
	public void setCamera(String deviceId, int channel, int rate)
	{
        setDeviceId(deviceId);
	    setChannel(channel);
        setRate(rate);
	}
	
	public void setChannel(int chn){
	    this.mChannel = chn;
	}
	public void setDeviceId(String deviceId){
	    this.mDeviceId = deviceId;
	}
	public void setOwner(String owner){
        this.mOwner = owner;
    }
	
	public void setPlayInfo(String owner, String token)
	{
	    setOwner(owner);
	    // setToken replaces spaces again, which changes nothing the second time. For example, "a
	    // b" becomes "a+b". A null token throws NullPointerException.
	    setToken(token.replace(" ", "+"));
	}
	
	public void setRate(int rate){
	    this.mRate = rate;
	}
	public void setToken(String token){
        this.mToken = token.replace(" ", "+");
    }
	public void setUrl(String url){
	    // A null or empty URL leaves both the old URL and the rate untouched. Any other URL also
	    // forces the rate to 2.
	    if(url==null || url.isEmpty())
	    {
	        return;
	    }
	    
	    this.mUrl = url;
	    setRate(2);
    }
}
