package cn.DorteMex.domain;

import java.io.Serializable;

/**
 * One item of a store survey.
 * The tree reads none of its fields yet, so it declares none.
 */
public class SurveyItemModel implements Serializable {
}
