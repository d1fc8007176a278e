/*
 * Robolectric tests that drive the stamp maker activity through its buttons, sliders, sheets and
 * dialogs, then check the view model's live items or the stamp view's list of drawn items. A fresh
 * activity is built before each test, and its stamp view is laid out at 1000 by 1000 to give items
 * a fixed canvas. After any action that opens a dialog or fragment the tests idle the main looper,
 * because those appear only once posted work runs. Dialogs are then reached as ShadowDialog's
 * latest dialog, and fragments through the support fragment manager.
 */
package app.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.stamp.editor.SignSaveDialog;
import app.stamp.editor.StampAdjustFragment;

import colorpicker.ColorPickerFragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lorbevik.maker.creator.R;
import com.lorbevik.maker.creator.StampMakerActivity;
import com.lorbevik.maker.creator.color.ColorView;

import java.awt.image.BufferedImage;
import java.io.File;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stamp.CircleStampItem;
import stamp.StampPolygon;
import stamp.StampText;

/**
 * The editor's tools as the user reaches them: written while the editor (StampMakerActivity,
 * StampView, the merged app/gallery classes) was not yet in the build; move to src/test/java when
 * it is.
 */
@RunWith(RobolectricTestRunner.class)
public class StampEditorToolsTest {
    private StampMakerActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(StampMakerActivity.class).setup().get();
        // The 1000 by 1000 frame is the canvas against which the alignment test measures positions
        // and the export test reads pixels.
        activity.stampView.layout(0, 0, 1000, 1000);
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tool button shows its slider; the template button opens the template grid. */
    @Test
    public void toolButtonsShowSlidersAndDialogs() {
        // A circle is added first, so the stroke button has a selected circle to act on.
        activity.addCircleToolButton.performClick();
        activity.circleStrokeButton.performClick();
        assertEquals(View.VISIBLE, activity.circleStrokeSlider.getVisibility());
        activity.selectStampsTemplateToolButton.performClick();
        idle();
        // Finding the template list inside the latest bottom sheet proves that this sheet is the
        // template grid.
        BottomSheetDialog dialog = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog.findViewById(R.id.rv_template));
    }

    /** Sliders write into the selected item: polygon alpha (S2) and polygon rotation (S1). */
    @Test
    public void slidersChangeTheSelectedPolygon() {
        activity.addPolygonButton.performClick();
        activity.polygonAlphaButton.performClick();
        // Setting the value fires the slider's change listener, which writes into the polygon held
        // by the view model.
        activity.polygonAlphaSlider.setValue(100f);
        StampPolygon polygon = activity.getStampEditorViewModel().polygonStampLiveData.getValue();
        assertEquals(100f, polygon.alpha, 0f);
        activity.polygonRotateButton.performClick();
        assertEquals(View.VISIBLE, activity.polygonRotationSlider.getVisibility());
        // The same polygon object is checked again, so the rotation slider edits the live item in
        // place.
        activity.polygonRotationSlider.setValue(90f);
        assertEquals(90f, polygon.rotation, 0f);
    }

    /** The fill colour button opens the colour sheet; a preset there fills the selected circle. */
    @Test
    public void pickedColourFillsTheCircle() {
        activity.addCircleToolButton.performClick();
        activity.circleFillColorButton.performClick();
        idle();
        // The colour sheet is added under the tag circleFillcolor, which is how the test reaches
        // its ColorView.
        Fragment sheet = activity.getSupportFragmentManager().findFragmentByTag("circleFillcolor");
        ColorView colorView = ((ColorPickerFragment) sheet).colorView;
        // Preset 2 is clicked through its colour panel view, and the circle's colour must then
        // equal PRESET_COLORS[2].
        View red = colorView.presetContainer.getChildAt(2).findViewById(R.id.cpv_color_panel_view);
        red.performClick();
        CircleStampItem circle = activity.getStampEditorViewModel().circleStampLiveData.getValue();
        assertEquals(ColorView.PRESET_COLORS[2], circle.color);
    }

    /** Bold acts on the text; the shadow button opens the shadow sheet (S13). */
    @Test
    public void textToolsActOnTheText() {
        // The live text item is cleared and the text editor opened with an empty string; the test
        // then adds its own StampText and selects it, so updateToolsForSelection binds the text
        // tools to that item.
        activity.getStampEditorViewModel().textStampLiveData.setValue(null);
        activity.openTextEditor("");
        idle();
        activity.stampView.selectedStampIndex = null;
        StampText text = new StampText();
        text.text = "Paid";
        activity.stampView.stampsToDraw.add(text);
        activity.stampView.selectedStampIndex = 0;
        activity.updateToolsForSelection();
        activity.boldTextButton.performClick();
        assertTrue(text.isBold);
        activity.shadowTextButton.performClick();
        idle();
        boolean shown = false;
        // Any StampAdjustFragment among the added fragments counts as the shadow sheet being
        // shown.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            shown |= f instanceof StampAdjustFragment;
        }
        assertTrue(shown);
        // With the text set as the view model's live text item, the spacing, curve and stroke
        // tools below act on it.
        activity.getStampEditorViewModel().textStampLiveData.setValue(text);
        activity.textSpacingButton.performClick();
        assertEquals(View.VISIBLE, activity.textSpacingSlider.getVisibility());
        activity.textCurveDirectionButton.performClick();
        idle();
        // Toggling the switch in the curve sheet opened just above flips the text to curve along
        // the bottom.
        activity.switchTextCurveDirection.performClick();
        assertTrue(text.isBottomCurve);
        activity.strokeTextButton.performClick();
        idle();
        // The stroke width slider is set to 5 on any StickerStyleFragment present, and the text's
        // strokeWidth must follow it.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof app.stamp.editor.StickerStyleFragment) {
                ((com.google.android.material.slider.Slider) f.getView().findViewById(R.id.strokeWidthSlider)).setValue(5f);
            }
        }
        assertEquals(5f, text.strokeWidth, 0f);
    }

    /** The export sheet's Save writes the PNG (S9); Save as PDF writes a one-page PDF of the stamp. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void exportSheetSaveWritesThePng() throws Exception {
        activity.addCircleToolButton.performClick();
        activity.showExportDialog();
        idle();
        SignSaveDialog sheet = null;
        // When several SignSaveDialog fragments are present, the last one in the fragment list is
        // taken as the sheet just shown.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof SignSaveDialog) sheet = (SignSaveDialog) f;
        }
        // The switch and the preview start as the view's texture, which the saved PNG follows.
        assertTrue(sheet.istextureSwitch.isChecked());
        // The preview holds the very coloredBitmap instance, and the switch starts on.
        assertSame(sheet.coloredBitmap, ((BitmapDrawable) sheet.signPreview.getDrawable()).getBitmap());
        sheet.saveSignLayout.performClick();
        idle();
        // Exactly one .png in filesDir/stamps shows that one Save wrote one file.
        File[] saved = new File(activity.getFilesDir(), "stamps").listFiles();
        assertTrue(saved != null && saved.length == 1 && saved[0].getName().endsWith(".png"));

        // Save as PDF, texture off: the document picked gets one page with the stamp's pixels.
        activity.showExportDialog();
        idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof SignSaveDialog) sheet = (SignSaveDialog) f;
        }
        // The texture switch is turned off before Save as PDF, and idling lets the sheet apply the
        // change before the click.
        sheet.istextureSwitch.setChecked(false);
        idle();
        sheet.savePdfLayout.performClick();
        File pdf = new File(activity.getCacheDir(), "stamp.pdf");
        // Save as PDF starts an activity for a result; the test answers with RESULT_OK and a file
        // Uri in the cache folder, so the stamp is written to stamp.pdf there.
        Intent create = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(create, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        // PDFBox reads the file back and renders page 0 at its default scale: pixel (500, 40) on
        // the circle's top edge must be opaque black, and the centre pixel (500, 500) opaque
        // white.
        try (PDDocument document = Loader.loadPDF(pdf)) {
            assertEquals(1, document.getNumberOfPages());
            BufferedImage page = new PDFRenderer(document).renderImage(0);
            // The circle's top edge is drawn, the middle stays white.
            assertEquals(0xFF000000, page.getRGB(500, 40));
            assertEquals(0xFFFFFFFF, page.getRGB(500, 500));
        }
    }

    /** The font sheet lists the fonts, search filters them, and a row's font goes to the text. */
    @Test
    public void fontSheetFiltersAndAppliesAFont() {
        // The host's part: the Play services fonts provider stand-in, found as Android finds it.
        android.content.pm.ProviderInfo info = new android.content.pm.ProviderInfo();
        info.authority = "com.google.android.gms.fonts";
        info.packageName = "com.google.android.gms";
        info.name = com.google.android.gms.fonts.provider.FontsProvider.class.getName();
        android.content.pm.PackageInfo gms = new android.content.pm.PackageInfo();
        gms.packageName = info.packageName;
        gms.providers = new android.content.pm.ProviderInfo[] {info};
        gms.signatures = new android.content.pm.Signature[] {new android.content.pm.Signature("stand-in fonts provider".getBytes())};
        shadowOf(activity.getPackageManager()).installPackage(gms);
        Robolectric.buildContentProvider(com.google.android.gms.fonts.provider.FontsProvider.class).create(info);

        // The font button opens a bottom sheet holding the font list and a SearchView.
        activity.textFont.performClick();
        idle();
        BottomSheetDialog dialog = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        androidx.recyclerview.widget.RecyclerView list = dialog.findViewById(R.id.rv_font_list);
        ((android.widget.SearchView) dialog.findViewById(R.id.ts_sv_font)).setQuery("mono", false);
        // setQuery with submit false still fires the query-text listener; idling delivers the
        // filter result, which leaves one row for mono.
        idle();
        assertEquals(1, list.getAdapter().getItemCount());
        // Measuring and laying out the list creates its rows, so child 0 exists for the click.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(0).performClick();
        idle();
        // The chosen row's font name appears in the sheet's sample subtitle.
        assertEquals("DejaVu Sans Mono", ((android.widget.TextView) dialog.findViewById(R.id.txt_sample_text_sub)).getText().toString());
    }

    /** Slider rules: text rotation is kept in 0..360, text radius in 5..500, a dash length above 0 turns dashing on. */
    @Test
    public void sliderRulesClampAndDash() {
        // A bare StampText is set as the live text item, so the listeners below write into it.
        StampText text = new StampText();
        activity.getStampEditorViewModel().textStampLiveData.setValue(text);
        // Listener kind 4 handles text rotation: 400 is clamped to 360.
        new SliderChangeListener(4, activity).onValueChange(activity.textRotateSlider, 400f, true);
        assertEquals(360f, text.rotation, 0f);
        // Kind 17 handles text radius: 2 is raised to the minimum of 5.
        new SliderChangeListener(17, activity).onValueChange(activity.textRadiusSlider, 2f, true);
        assertEquals(5f, text.radius, 0f);
        activity.addPolygonButton.performClick();
        StampPolygon polygon = activity.getStampEditorViewModel().polygonStampLiveData.getValue();
        new SliderChangeListener(19, activity).onValueChange(activity.dottedPolygonSlider, 4.5f, true);
        assertTrue(polygon.strokeDottedEnabled);
        // A dash length of 0 turns dashing back off, after 4.5 turned it on.
        new SliderChangeListener(19, activity).onValueChange(activity.dottedPolygonSlider, 0f, true);
        assertTrue(!polygon.strokeDottedEnabled);
    }

    /** Colour rules: a light selected swatch gets a black check, a translucent one an opaque border of its colour. */
    @Test
    public void swatchRulesForLightAndTranslucentColours() {
        // The second colour has alpha 0x80, so its swatch border is expected in the same colour
        // with alpha raised to 0xFF.
        int[] colors = {0xFFFFFFFF, 0x80FF0000};
        colorpicker.SwatchAdapter adapter = new colorpicker.SwatchAdapter(color -> { }, colors, 0);
        android.widget.FrameLayout parent = new android.widget.FrameLayout(activity);
        colorpicker.SwatchViewHolder white = (colorpicker.SwatchViewHolder) adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(white, 0);
        // A colour filter on the check icon is taken as the black tint that a light swatch gets.
        assertNotNull(white.checkIcon.getColorFilter());
        colorpicker.SwatchViewHolder red = (colorpicker.SwatchViewHolder) adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(red, 1);
        assertEquals(0xFFFF0000, red.colorPanel.getBorderColor());
    }

    /** A swatch holder bound to a translucent colour and then to an opaque one gets its own border back. */
    @Test
    public void reboundSwatchGetsItsOwnBorderBack() {
        colorpicker.SwatchAdapter adapter = new colorpicker.SwatchAdapter(color -> { }, new int[] {0x80FF0000, 0xFF0000FF}, 0);
        colorpicker.SwatchViewHolder holder = (colorpicker.SwatchViewHolder) adapter.onCreateViewHolder(new android.widget.FrameLayout(activity), 0);
        // The border right after creation is the baseline that a rebind must restore.
        int border = holder.colorPanel.getBorderColor();
        adapter.onBindViewHolder(holder, 0);
        // Binding the opaque colour after the translucent one must bring the baseline back, so a
        // recycled holder keeps no border from the previous swatch.
        adapter.onBindViewHolder(holder, 1);
        assertEquals(border, holder.colorPanel.getBorderColor());
    }

    /** A logo from the catalogue becomes an image item (S5); a template replaces the items with its own. */
    @Test
    public void catalogueLogoAndTemplateReachTheCanvas() throws Exception {
        // The logo catalogue loads in the background; up to 100 polls at 50 ms, about 5 seconds in
        // all, wait for StampBitmaps.logos to hold a value.
        for (int i = 0; i < 100 && app.stamps.StampBitmaps.logos.getValue() == null; i++) {
            Thread.sleep(50);
        }
        activity.addLogoToolButton.performClick();
        idle();
        BottomSheetDialog logos = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        androidx.recyclerview.widget.RecyclerView grid = logos.findViewById(R.id.rv_stamp);
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 1000);
        // The count taken before the click shows the logo adds exactly one item, appended at the
        // end.
        int before = activity.stampView.stampsToDraw.size();
        // Adapter position 1 is clicked; the grid was measured and laid out first so that its view
        // holders exist.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        assertEquals(before + 1, activity.stampView.stampsToDraw.size());
        assertTrue(activity.stampView.stampsToDraw.get(before) instanceof stamp.ImageStampItem);
        activity.selectStampsToolButton.performClick();
        idle();
        assertEquals(4, ((com.google.android.material.tabs.TabLayout) ShadowDialog.getLatestDialog().findViewById(R.id.tl_tabbar)).getTabCount());

        activity.selectStampsTemplateToolButton.performClick();
        idle();
        BottomSheetDialog templates = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        androidx.recyclerview.widget.RecyclerView list = templates.findViewById(R.id.rv_template);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        // Choosing template 0 replaces every canvas item, the logo just added included, leaving
        // exactly two items, the second a StampText.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        assertEquals(2, activity.stampView.stampsToDraw.size());
        assertTrue(activity.stampView.stampsToDraw.get(1) instanceof StampText);
    }

    /** The alignment bar: top puts the item half its height below the top edge (S3); grid toggles. */
    @Test
    public void alignmentBarMovesTheSelection() {
        activity.addRectangleToolButton.performClick();
        // Adding a rectangle selects it, so selectedStampIndex points at the new item.
        stamp.StampItem item = (stamp.StampItem) activity.stampView.stampsToDraw.get(activity.stampView.selectedStampIndex);
        activity.findViewById(R.id.alignTop).performClick();
        // Top alignment puts the centre half the scaled diameter below the top edge: diameter 100
        // at scale 2 gives y = 100.
        assertEquals(item.getDiameter() * item.getScale(item.matrix) / 2, item.getPosition().y, 0.01f);
        activity.findViewById(R.id.alignLeft).performClick();
        // Left alignment likewise puts x at half the scaled extent: extent 80 at scale 1 gives x =
        // 40.
        assertEquals(item.getExtent() * item.getScale(item.matrix) / 2, item.getPosition().x, 0.01f);
        Boolean grid = activity.stampView.grid.getValue();
        // The imagelayout view toggles the grid flag, so its value must flip from whatever it was
        // before.
        activity.findViewById(R.id.imagelayout).performClick();
        assertEquals(!grid, activity.stampView.grid.getValue());
    }
}
