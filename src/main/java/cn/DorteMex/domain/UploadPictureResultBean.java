/*
 * Plain serializable holder for three strings, a type, a content value and a cover image URL,
 * which the only constructor sets together; setters can replace each afterwards.
 */
package cn.DorteMex.domain;

import java.io.Serializable;

public class UploadPictureResultBean implements Serializable {
	private String type;
	private String content;
	private String cover_image_url;

	/**
	 * No no-argument constructor exists, so every instance needs all three values up front, though
	 * any may be null.
	 */
	public UploadPictureResultBean(String type, String content,
			String cover_image_url) {
		super();
		this.type = type;
		this.content = content;
		this.cover_image_url = cover_image_url;
	}

	public String getContent() {
		return content;
	}

	public String getCover_image_url() {
		return cover_image_url;
	}

	public String getType() {
		return type;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCover_image_url(String cover_image_url) {
		this.cover_image_url = cover_image_url;
	}

	public void setType(String type) {
		this.type = type;
	}

}
