/*
 * Holds the details of an app update: version number, download link, update text and creation
 * time, all kept as strings with plain accessors.
 */
package cn.DorteMex.domain;

import java.io.Serializable;

public class AppVersion implements Serializable {
	/**
	 * 版本号
	 */
	private String version;
	/**
	 * 下载链接
	 */
	private String downloadLink;
	/**
	 * 更新内容
	 */
	private String updateContent;
	/**
	 * 创建时间
	 */
  private String createTime;

  /**
   * Returns the creation time as stored text; nothing here parses it or checks its format.
   */
  public String getCreateTime() {
		return createTime;
	}

	public String getDownloadLink() {
		return downloadLink;
	}

	public String getUpdateContent() {
		return updateContent;
	}

	/**
	 * @return the version
	 */
	public String getVersion() {
		return version;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setDownloadLink(String downloadLink) {
		this.downloadLink = downloadLink;
	}

	public void setUpdateContent(String updateContent) {
		this.updateContent = updateContent;
	}

	/**
	 * @param version
	 *            the version to set
	 */
	public void setVersion(String version) {
		this.version = version;
	}
}
