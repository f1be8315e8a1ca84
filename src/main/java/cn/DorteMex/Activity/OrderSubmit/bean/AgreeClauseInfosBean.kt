package cn.DorteMex.Activity.OrderSubmit.bean

import java.io.Serializable

/**
 * One entry of the module payload's agreeClauseInfos list. No file of the tree reads its fields
 * yet, so it carries none; add them here when a reader appears.
 */
class AgreeClauseInfosBean : Serializable
