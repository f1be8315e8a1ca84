package cn.DorteMex.Activity.home.entity;

import java.io.Serializable;

/**
 * A car news item of the home page (GetCarNews), delivered as a list through CarNewsViewModel.
 * No observer in the app reads a field of it yet, so it declares none.
 */
public class CarNews implements Serializable {
}
