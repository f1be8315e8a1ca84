/*
 * Gathers many optional modules for one product into a single Serializable object, with one
 * nullable field per module. Almost every field is a val set to null, so Kotlin code cannot assign
 * it after construction. It stays null unless something fills it by reflection, such as a
 * deserializer. Consumers should null-check each module before they use it, because any of them
 * may be absent.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

class AutoProductBean : Serializable {
    val adWordModule: AdWordModule? = null
    val askCarFriendModule: AskCarFriendModule? = null
    val bannerModule: BannerModule? = null
    val benefitsModuleType: BenefitsModuleType? = null
    val bottomReminderModule: BottomReminderModule? = null
    /**
     * Typed ButtonModelVo, while unityButtonBarModule below uses CommonButtonBarModule.
     */
    val buttonBarModule: ButtonModelVo? = null
    val buyProcessModule: BuyProcessModule? = null
    val carefullyTopicModule: CarefullyTopicModule? = null
    val changePushModule: ChangeRecommendModule? = null
    val choicesModule: ChoicesModule? = null
    val commentModel: CommentModel? = null
    val consultantModule: ConsultantModule? = null
    val directionalRecommendModule: DirectionalRecommendModule? = null
    val fagshipStoreModule: FagshipStoreModule? = null
    val faqModule: FaqModule? = null
    val frontExtendModule: FrontExtendModule? = null
    /**
     * The only var in the class, so code may replace the head image module after the object is
     * built.
     */
    var headImageModule: HeadImageModule? = null
    val introduceFAQModule: IntroduceFAQModule? = null
    val navigationBarModuleInfo: NavigationBarModuleInfo? = null
    val priceModule: PriceModuleX? = null
    val pricePromotionModuleInfo: PricePromotionModuleInfo? = null
    val promiseInfoModule: PromiseInfoModule? = null
    val promoteSalesModule: PromoteSalesModule? = null
    val questionnaireModule: QuestionnaireModule? = null
    val rankModule: RankModule? = null
    val recommendBubbleModule: RecommendBubbleModule? = null
    val selectedModuleInfo: SelectedModuleInfo? = null
    val shopInfoShowModuleInfo: ShopInfoShowModuleInfo? = null
    val shopShowModule: ShopModule? = null
    val simpleDisplayModule: SimpleDisplayModule? = null
    val specificationParamModule: SpecificationParamModule? = null
    val tagLineModule: TagLineModule? = null
    val talentAssessmentModule: TalentAssessmentModule? = null
    val toastModule: ToastModule? = null
    /**
     * Same CommonButtonBarModule type that AutoBatteryBean uses for its batteryButtonResponse
     * field.
     */
    val unityButtonBarModule: CommonButtonBarModule? = null
    val upgradeModuleInfo: UpgradeModuleInfo? = null
}
