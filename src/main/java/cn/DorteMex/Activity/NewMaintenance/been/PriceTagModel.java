package cn.DorteMex.Activity.NewMaintenance.been;

import java.io.Serializable;

/**
 * Price tag of a maintenance package or scene as the server sends it. The app only passes the tag on
 * (to the bottom price bar), and no code reads a field of it, so none is declared here.
 */
public class PriceTagModel implements Serializable {
}
