package app.gallery;

import G0.k0_2;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;

import androidx.core.content.FileProvider;

import com.lorbevik.maker.creator.Language.LanguagesActivity;
import com.lorbevik.maker.creator.Slider.SlideMainActivity;
import com.lorbevik.maker.creator.StampApplication;
import com.lorbevik.maker.creator.StampSaveViewActivity;
import com.lorbevik.maker.creator.color.ColorPanelView;
import com.lorbevik.maker.creator.color.ColorView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.languages.LanguageItem;
import app.stamps.StampAsset;
import app.stamps.StampStore;
import brush.BrushPicker;
import brush.BrushViewHolder;
import colorpicker.ColorSelectedCallback;
import colorpicker.SwatchAdapter;
import stamp.StampPickerAdapter;

/**
 * One click listener class shared by several views. kind picks the branch and fixes the types of
 * owner and payload; a mismatch throws ClassCastException on click.
 */
public final class ClickActionHandler implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public ClickActionHandler(FileListAdapter owner, File payload, int kind) {
        this.kind = 0;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                {
                    I8.i_2.b(view);
                    FileListAdapter adapter = (FileListAdapter) this.owner;
                    adapter.getClass();
                    PopupMenu menu = new PopupMenu(adapter.context, view);
                    MenuInflater menuInflater = menu.getMenuInflater();
                    I8.i_2.d(menuInflater, "getMenuInflater(...)");
                    // This menu entry starts hidden and is shown only when the path passes the
                    // "stamp" check.
                    menuInflater.inflate(2131623936, menu.getMenu());

                    MenuItem item = menu.getMenu().findItem(2131296633);
                    item.setVisible(false);
                    File file = (File) this.payload;
                    String path = file.getPath();
                    I8.i_2.d(path, "getPath(...)");
                    if (Q8.l_2.c(path, "stamp", false)) {
                        item.setVisible(true);
                    }
                    // The chosen item id and the file are passed on to the adapter's mainScope
                    // callback.
                    FileMenuItemClickListener listener = new FileMenuItemClickListener(adapter, file, 0);
                    menu.setOnMenuItemClickListener(listener);

                    menu.show();
                    return;
                }

            case 1:
                {
                    int[] presetColors = ColorView.PRESET_COLORS;
                    ColorView colorView = (ColorView) this.owner;
                    colorView.getClass();
                    // A panel's Boolean tag records whether it is selected. Only a panel tagged
                    // false refreshes the check marks; a selected or untagged panel just reports
                    // its color.
                    boolean tagged = view.getTag() instanceof Boolean;

                    ColorPanelView selectedPanel = (ColorPanelView) this.payload;
                    if (tagged && !(Boolean) view.getTag()) {
                        colorView.color = selectedPanel.getColor();
                        SwatchAdapter swatchAdapter = colorView.swatchAdapter;
                        // Setting -1 clears the swatch selection, so only the preset stays marked.
                        swatchAdapter.selectedIndex = -1;
                        swatchAdapter.d();

                        for (int i = 0; i < colorView.presetContainer.getChildCount(); i++) {
                            FrameLayout container = (FrameLayout) colorView.presetContainer.getChildAt(i);
                            ColorPanelView panel = (ColorPanelView) container.findViewById(2131296546);
                            ImageView checkIcon = (ImageView) container.findViewById(2131296543);

                            // Only the clicked panel gets the check icon; resource 0 clears it on
                            // the others.
                            checkIcon.setImageResource(panel == view ? 2131230902 : 0);

                            if (panel == view && !(L.c_2.c(panel.getColor()) < 0.65)
                                || Color.alpha(panel.getColor()) <= 165) {
                                // -16777216 is 0xFF000000, opaque black, used to tint the check
                                // icon.
                                checkIcon.setColorFilter(-16777216, PorterDuff.Mode.SRC_IN);
                            } else {
                                checkIcon.setColorFilter(null);
                            }

                            // Tags are rewritten for every panel, so exactly one is true after the
                            // loop.
                            panel.setTag(panel == view);
                        }
                    }

                    int color = selectedPanel.getColor();
                    ColorSelectedCallback listener = colorView.colorListener;
                    // Without a colorListener, selectedColor is left unchanged.
                    if (listener != null) {
                        colorView.selectedColor = color;
                        colorView.color = color;
                        listener.onColorSelected(color);
                    }

                    return;
                }

            case 2:
                {
                    ((StampPickerAdapter) this.owner).onStampSelected.h((StampAsset) this.payload);
                    return;
                }

            case 3:
                {
                    Dialog dialog = (c7.a_2) this.owner;
                    I8.i_2.e(dialog, "$dialog");
                    d7.j_2 chainTask = (d7.j_2) this.payload;
                    I8.i_2.e(chainTask, "$chainTask");
                    // The dialog is dismissed before chainTask runs.
                    dialog.dismiss();
                    chainTask.a();
                    return;
                }

            case 4:
                {
                    int defaultIndex = StampSaveViewActivity.DEFAULT_INDEX;
                    String path = (String) this.owner;
                    // A null path makes this click do nothing. The authority must match the
                    // declared FileProvider.
                    if (path != null) {
                        File file = new File(path);
                        Context activity = (StampSaveViewActivity) this.payload;
                        Uri uri = FileProvider.d(activity, activity.getPackageName() + ".provider", file);
                        I8.i_2.d(uri, "getUriForFile(...)");
                        Intent intent = new Intent("android.intent.action.SEND");
                        intent.setType("image/*");
                        intent.putExtra("android.intent.extra.STREAM", uri);
                        activity.startActivity(Intent.createChooser(intent, "Share image via"));
                    }
                    return;
                }

            case 5:
                {
                    List languages = (List) this.owner;
                    LanguagesActivity activity = (LanguagesActivity) this.payload;
                    // selectedLanguagePos must be a valid index into languages, or get throws.
                    StampStore.selectedCategory = ((LanguageItem) languages.get(activity.selectedLanguagePos)).name;
                    SharedPreferences.Editor editor = activity.getSharedPreferences(x0.x_2.b(activity), 0).edit();
                    // This assignment replaces the name stored just above with the code. So
                    // "language" and "Locale.Helper.Selected.Language" also receive the code.
                    editor.putString("language_preference", StampStore.selectedCategory = ((LanguageItem) languages.get(activity.selectedLanguagePos)).code).apply();
                    editor.putString("language", StampStore.selectedCategory).apply();
                    editor.putInt("language_preference_pos", activity.selectedLanguagePos).apply();
                    editor.putString("selected_language", ((LanguageItem) languages.get(activity.selectedLanguagePos)).name).apply();

                    activity.getSharedPreferences(x0.x_2.b(activity), 0).edit().putString("Locale.Helper.Selected.Language", StampStore.selectedCategory)
                            .apply();

                    O8.c_2 property = LanguagesActivity.propertyDelegates[0];
                    i1.j_2 fromSettingState = activity.fromSettingState;
                    fromSettingState.getClass();
                    I8.i_2.e(property, "property");
                    // fromSettingState must be set before this click, or this throws
                    // IllegalStateException naming the property.
                    Boolean fromSetting = (Boolean) fromSettingState.r;
                    if (fromSetting == null) {
                        throw new IllegalStateException(A5.d_2.k(new StringBuilder("Property "), ((I8.c_2) property).t,
                                " should be initialized before get."));
                    }

                    // When not opened from settings, the slide screen is started before this
                    // activity finishes.
                    if (!fromSetting) {
                        activity.startActivity(new Intent(activity, SlideMainActivity.class));
                    }

                    StampApplication paramApp = StampApplication.instance;
                    Context context = t3.n5_2.a();
                    String language = StampStore.selectedCategory;

                    r4.a_2.c(context, false);

                    s4.e_2 splitState;
                    // The instance is created once under a class lock and then reused. The
                    // application context is preferred, falling back to the given context when it
                    // is null.
                    synchronized (s4.p_2.class) {
                        if (s4.p_2.a == null) {
                            Context applicationContext = context.getApplicationContext();
                            if (applicationContext == null) {
                                applicationContext = context;
                            }
                            I1.d_2 contextHolder = new I1.d_2(applicationContext);
                            s4.p_2.a = new s4.e_2(contextHolder);
                        }
                        splitState = s4.p_2.a;
                    }
                    s4.a_2 splitManager = (s4.a_2) splitState.q.a_4();
                    I8.i_2.d(splitManager, "create(...)");

                    ArrayList locales = new ArrayList<>();
                    // forLanguageTag does not fail on a bad tag; it returns a locale with whatever
                    // fields it could parse.
                    Locale locale = Locale.forLanguageTag(language);
                    I8.i_2.d(locale, "forLanguageTag(...)");
                    locales.add(locale);
                    splitManager.a(locales);

                    Resources resources = context.getResources();
                    I8.i_2.d(resources, "getResources(...)");
                    Configuration config = resources.getConfiguration();
                    I8.i_2.d(config, "getConfiguration(...)");

                    Locale savedLocale = StampApplication.getLocale(context);
                    // The configuration is only rewritten when its locale differs from the saved
                    // one.
                    if (!config.locale.equals(savedLocale)) {
                        config.setLocale(savedLocale);
                        resources.updateConfiguration(config, null);
                    }
                    P.j_2 localeList = P.j_2.b(language);
                    I8.i_2.d(localeList, "forLanguageTags(...)");
                    j.n_2.j(localeList);
                    // Finishing comes last, so the language is saved and applied first.
                    activity.finish();

                    return;
                }

            default:
                {
                    BrushPicker picker = (BrushPicker) this.owner;
                    // The old position is kept so both the old and the new row are passed to
                    // picker.e.
                    int previousPosition = picker.selectedPosition;
                    k0_2 holder = (BrushViewHolder) this.payload;
                    picker.selectedPosition = holder.b();
                    picker.e(previousPosition);
                    picker.e(picker.selectedPosition);
                    int position = holder.b();
                    Object obj = picker.items.get(position);
                    picker.onItemSelected.h(obj);
                    return;
                }
        }
    }

    public ClickActionHandler(Object owner, int kind, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }
}
