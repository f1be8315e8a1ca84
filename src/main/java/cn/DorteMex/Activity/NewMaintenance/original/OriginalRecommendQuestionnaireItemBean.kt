package cn.DorteMex.Activity.NewMaintenance.original

import cn.DorteMex.Activity.NewMaintenance.simplever.BaseSimpleVersionBean

/**
 * 问卷调查组件：the questionnaire row placed after the scene at the page's questionnaire position.
 */
class OriginalRecommendQuestionnaireItemBean : BaseSimpleVersionBean()
