/*
 * Memberless marker type shared by the page-info sources and ProvinceListLoader.
 */
package cn.DorteMex.Activity.JaldaTia.pageinfo

interface JaldaTiaPageInfoSource
