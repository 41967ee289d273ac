/*
 * Builds one vertical screen that mixes a view-based alert banner with a ComposeView holding
 * Compose components. Robolectric lays the screen out, the window's decor view is drawn into a
 * bitmap, and the bitmap is saved as a PNG. The test then checks that the picture is not blank.
 * Order matters here: the theme and the global CMS strings are set before any view is constructed.
 * Theme attributes are resolved when a view is created, so views built before setTheme would keep
 * the old theme's values.
 */
package com.fennerel.commonUI.views

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.widget.LinearLayout
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.platform.ComposeView
import com.fennerel.app.views.ButtonStyle
import com.fennerel.commonUI.FakeStringsRepository
import com.fennerel.commonUI.R
import com.fennerel.commonUI.resolveColor
import com.fennerel.commonUI.views.alert_banner.AlertBannerView
import com.fennerel.commonUI.views.alert_banner.BannerType
import com.fennerel.commonUI.views.compose_components.AlertBannerCompose
import com.fennerel.commonUI.views.compose_components.ComposeTheme
import com.fennerel.commonUI.views.compose_components.FennerelComposeButton
import com.fennerel.commonUI.views.compose_components.GroupRow
import com.fennerel.commonUI.views.compose_components.GroupRowContent
import com.fennerel.commonUI.views.compose_components.ListHeader
import com.fennerel.commonUI.views.compose_components.Pos
import com.fennerel.commonUI.views.compose_components.Space
import com.fennerel.commonUI.views.compose_components.SubtitlePlacement
import com.fennerel.commonUI.views.compose_components.setupGlobalCmsStrings
import com.fennerel.domain.alert_banner.AlertBannerType
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * A screen built from commonUI's views and composables, in the app's light theme, drawn to
 * target/screenshots/commonui-components.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application::class, qualifiers = "w360dp-h640dp")
class ComponentsScreenshotTest {

    @Test
    fun a_screen_of_commonui_components_renders() {
        // setup() drives the activity through create, start, resume and visible, so it has a
        // window and a decor view to draw.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // This runs before the layout is built, so every view created below resolves its
        // attributes against AppTheme_Light.
        activity.setTheme(R.style.AppTheme_Light)
        // The fake gets no map here, so every CMS key falls back to its bundled resource text.
        setupGlobalCmsStrings(FakeStringsRepository(activity))

        val screen = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            // setPadding takes raw pixels, so this inset is not scaled by density.
            setPadding(32, 32, 32, 32)
            // The background colour comes from a theme attribute, which is one reason the theme is
            // set first.
            setBackgroundColor(activity.resolveColor(R.attr.backgroundColor))
            // The banner is configured through two set overloads: one takes the BannerType and the
            // other the message.
            addView(AlertBannerView(activity).apply {
                set(BannerType.INFO)
                set("Your invoice is due in 3 days")
            })
            // A ComposeView only composes once it is attached to a window, so this content appears
            // after setContentView and the looper idle below.
            addView(ComposeView(activity).apply {
                setContent {
                    ComposeTheme.FennerelMaterialTheme {
                        Column {
                            ListHeader("My account")
                            // TOP, BETWEEN and BOTTOM make one three-row group, so each position's
                            // shape is drawn. The second row also uses the bottom subtitle
                            // placement, and the third shows a value instead of a subtitle.
                            GroupRow(pos = Pos.TOP) {
                                GroupRowContent(
                                    title = "070-123 45 67",
                                    subtitle = "Mobile number",
                                    icon = R.drawable.ic_phone,
                                    showChevron = true
                                )
                            }
                            GroupRow(pos = Pos.BETWEEN) {
                                GroupRowContent(
                                    title = "anna@example.com",
                                    subtitle = "E-mail",
                                    subtitlePlacement = SubtitlePlacement.BOTTOM,
                                    icon = R.drawable.ic_email,
                                    showChevron = true
                                )
                            }
                            GroupRow(pos = Pos.BOTTOM) {
                                GroupRowContent(title = "Data left", value = "12.5 GB", icon = R.drawable.ic_pie_chart)
                            }
                            Space(16)
                            AlertBannerCompose(type = AlertBannerType.WARNING_SECONDARY, text = "The SIM card is locked")
                            Space(16)
                            FennerelComposeButton(text = "Top up", style = ButtonStyle.FennerelButtonFilledPurple, onClick = {})
                        }
                    }
                }
            })
        }
        activity.setContentView(screen)
        // Runs everything queued on the main looper, including layout, composition and the first
        // frame. Without it the decor view could still be 0 by 0, and createBitmap throws for a
        // zero size.
        shadowOf(Looper.getMainLooper()).idle()

        // The decor view is drawn rather than just the screen layout, so the window background is
        // in the picture too.
        val root = activity.window.decorView
        // The bitmap takes the laid-out size of the decor view, which follows the w360dp-h640dp
        // qualifier in @Config.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // This relative path is resolved against the working directory of the test run.
        val out = File("target/screenshots/commonui-components.png")
        // This literal path has a directory part, so parentFile is never null here; mkdirs creates
        // the folder if it is missing.
        out.parentFile!!.mkdirs()
        // use closes the stream after compress. PNG is lossless and ignores the quality value of
        // 100.
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }

        val colors = HashSet<Int>()
        // Samples every second pixel in each direction, a quarter of all pixels, and keeps the
        // distinct ARGB values. For example, a 360 by 640 bitmap gives 180 × 320 = 57,600 samples.
        for (y in 0 until bitmap.height step 2) for (x in 0 until bitmap.width step 2) colors.add(bitmap.getPixel(x, y))
        // More than 10 distinct colours shows that text, icons and backgrounds were actually
        // drawn. A blank or single-colour screen, such as one where nothing composed, fails.
        assertTrue("rendered pixels (${colors.size} colours)", colors.size > 10)
    }
}
