package cn.DorteMex.Activity.painting.modularization

import cn.DorteMex.Activity.Base.BaseUIActivity
import cn.DorteMex.Activity.painting.modularization.page.SprayPaintingPage
import app.imageutil.BundleArgsUtil

class SprayPaintingActivity : BaseUIActivity() {
    /**
     * Builds the page from the intent extras, passed through BundleArgsUtil.withPageUrl with
     * "/painting".
     */
    override fun createPage() = SprayPaintingPage(this, BundleArgsUtil.withPageUrl(intent.extras, "/painting"))
}
