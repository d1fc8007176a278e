/*
 * Dispatches a view click to one of several behaviours picked by kind. The behaviours are: a file
 * row's popup menu, a colour panel pick, a stamp pick, closing a permission rationale dialog,
 * sharing a saved image, applying a chosen language, or, for any other kind, a brush pick. Each
 * branch casts owner and payload to the types it expects without checking, so callers must pair
 * kind with matching objects. The file-menu branch hands item choices on to
 * FileMenuItemClickListener, which passes them to the adapter's mainScope callback.
 */
package app.gallery;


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

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.FileProvider;
import androidx.core.os.LocaleListCompat;
import androidx.preference.PreferenceManager;

import com.google.android.play.core.splitcompat.SplitCompat;
import com.google.android.play.core.splitinstall.SplitInstallManager;
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory;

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

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.languages.LanguageItem;
import app.stamps.StampAsset;
import app.stamps.StampStore;
import brushes.BrushPicker;
import brushes.BrushViewHolder;
import colorpicker.ColorSelectedCallback;
import colorpicker.SwatchAdapter;
import stamp.StampPickerAdapter;

public final class ClickActionHandler implements View.OnClickListener {
    /**
     * Selects the branch in onClick: values 0 to 5 each have their own branch, and every other
     * value falls to the brush-picker branch.
     */
    public final int kind;
    /**
     * Object whose state the branch reads or changes; its concrete type depends on kind.
     */
    public final Object owner;
    /**
     * Second object the branch needs, such as the clicked file, panel, holder or the activity;
     * cast to the type that kind expects.
     */
    public final Object payload;

    /**
     * Shortcut for file rows: owner is the list adapter and payload is the row's file.
     */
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
                    Intrinsics.checkNotNull(view);
                    FileListAdapter adapter = (FileListAdapter) this.owner;
                    adapter.getClass();
                    // The popup is anchored to the clicked view and built on the adapter's
                    // context.
                    PopupMenu menu = new PopupMenu(adapter.context, view);
                    MenuInflater menuInflater = menu.getMenuInflater();
                    Intrinsics.checkNotNullExpressionValue(menuInflater, "getMenuInflater(...)");
                    menuInflater.inflate(2131623936, menu.getMenu());

                    // This entry starts hidden and is shown only when the file path contains
                    // "stamp". The false flag makes the match case-sensitive, so a path containing
                    // "Stamp" keeps it hidden.
                    MenuItem item = menu.getMenu().findItem(2131296633);
                    item.setVisible(false);
                    File file = (File) this.payload;
                    String path = file.getPath();
                    Intrinsics.checkNotNullExpressionValue(path, "getPath(...)");
                    if (StringsKt.contains(path, "stamp", false)) {
                        item.setVisible(true);
                    }
                    // Item choices reach the adapter's mainScope callback together with this file
                    // and the chosen item id.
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
                    // Panels carry a Boolean tag marking the selected one. Only a click on a
                    // tagged panel whose tag is false rebuilds the shade row and the check marks.
                    // A click on the panel already selected skips straight to notifying the
                    // listener.
                    boolean tagged = view.getTag() instanceof Boolean;

                    ColorPanelView selectedPanel = (ColorPanelView) this.payload;
                    if (tagged && !(Boolean) view.getTag()) {
                        colorView.color = selectedPanel.getColor();
                        SwatchAdapter swatchAdapter = colorView.swatchAdapter;
                        // -1 clears the shade selection, because the old shades no longer apply.
                        swatchAdapter.selectedIndex = -1;
                        // The shade row now shows shades of the picked preset.
                        ColorView.shades(colorView.color, (int[]) swatchAdapter.items);
                        swatchAdapter.notifyDataSetChanged();

                        // Walks every preset cell. The clicked panel gets the check icon and the
                        // others get resource 0, which clears the image. Each tag becomes true
                        // only for the clicked panel, so one panel stays marked selected.
                        for (int i = 0; i < colorView.presetContainer.getChildCount(); i++) {
                            FrameLayout container = (FrameLayout) colorView.presetContainer.getChildAt(i);
                            ColorPanelView panel = (ColorPanelView) container.findViewById(2131296546);
                            ImageView checkIcon = (ImageView) container.findViewById(2131296543);

                            checkIcon.setImageResource(panel == view ? 2131230902 : 0);

                            // The check is tinted black for the clicked panel when its colour has
                            // luminance of at least 0.65; for example, white at 1.0 gets a black
                            // check. It is also tinted black for any panel whose alpha is 165 or
                            // less. Otherwise the tint is removed.
                            if (panel == view && !(androidx.core.graphics.ColorUtils.calculateLuminance(panel.getColor()) < 0.65)
                                || Color.alpha(panel.getColor()) <= 165) {
                                checkIcon.setColorFilter(-16777216, PorterDuff.Mode.SRC_IN);
                            } else {
                                checkIcon.setColorFilter(null);
                            }

                            panel.setTag(panel == view);
                        }
                    }

                    // Runs on every click, selected panel or not. If a listener is set, both
                    // colour fields take the panel colour and the listener is told. With no
                    // listener, neither field changes here, though color may already have been set
                    // above.
                    int color = selectedPanel.getColor();
                    ColorSelectedCallback listener = colorView.colorListener;
                    if (listener != null) {
                        colorView.selectedColor = color;
                        colorView.color = color;
                        listener.onColorSelected(color);
                    }

                    return;
                }

            case 2:
                {
                    ((StampPickerAdapter) this.owner).onStampSelected.invoke((StampAsset) this.payload);
                    return;
                }

            case 3:
                {
                    Dialog dialog = (com.permissionx.guolindev.dialog.RationaleDialog) this.owner;
                    Intrinsics.checkNotNullParameter(dialog, "$dialog");
                    com.permissionx.guolindev.request.ChainTask chainTask = (com.permissionx.guolindev.request.ChainTask) this.payload;
                    Intrinsics.checkNotNullParameter(chainTask, "$chainTask");
                    // The dialog is dismissed before the permission chain moves on to its next
                    // step.
                    dialog.dismiss();
                    chainTask.finish();
                    return;
                }

            case 4:
                {
                    String path = (String) this.owner;
                    // A null path means there is nothing to share, so the click does nothing.
                    if (path != null) {
                        File file = new File(path);
                        Context activity = (StampSaveViewActivity) this.payload;
                        // The file is exposed through the app's FileProvider under the authority
                        // packageName + ".provider". getUriForFile throws for a file outside the
                        // provider's configured paths.
                        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
                        Intrinsics.checkNotNullExpressionValue(uri, "getUriForFile(...)");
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
                    // Reads the row at the activity's selectedLanguagePos; a position outside the
                    // list makes get throw.
                    StampStore.selectedCategory = ((LanguageItem) languages.get(activity.selectedLanguagePos)).name;
                    // Each put is applied at once; apply commits to memory immediately and writes
                    // to disk in the background.
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
                    // The inline assignment stores the language code in
                    // StampStore.selectedCategory, replacing the name stored just above. From here
                    // on, every key and every locale call uses the code.
                    editor.putString("language_preference", StampStore.selectedCategory = ((LanguageItem) languages.get(activity.selectedLanguagePos)).code).apply();
                    editor.putString("language", StampStore.selectedCategory).apply();
                    editor.putInt("language_preference_pos", activity.selectedLanguagePos).apply();
                    editor.putString("selected_language", ((LanguageItem) languages.get(activity.selectedLanguagePos)).name).apply();

                    // Stores the same code again, through a separate editor, under a key of its
                    // own.
                    PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("Locale.Helper.Selected.Language", StampStore.selectedCategory)
                            .apply();

                    Boolean fromSettingState = activity.fromSettingState;
                    fromSettingState.getClass();
                    Boolean fromSetting = fromSettingState;
                    if (fromSetting == null) {
                        throw new IllegalStateException(("Property fromSettingState" +
                                " should be initialized before get."));
                    }

                    // Only when not opened from settings does the flow go on to the slider screen.
                    // From settings, the activity simply closes at the end.
                    if (!fromSetting) {
                        activity.startActivity(new Intent(activity, SlideMainActivity.class));
                    }

                    StampApplication paramApp = StampApplication.instance;
                    Context context = paramApp;
                    String language = StampStore.selectedCategory;

                    // SplitCompat.install lets the app use language splits once installed.
                    // deferredLanguageInstall asks Play to fetch the chosen locale's resources
                    // later rather than right away.
                    SplitCompat.install(context);

                    SplitInstallManager splitManager = SplitInstallManagerFactory.create(context);

                    ArrayList locales = new ArrayList<>();
                    Locale locale = Locale.forLanguageTag(language);
                    locales.add(locale);
                    splitManager.deferredLanguageInstall(locales);

                    Resources resources = context.getResources();
                    Configuration config = resources.getConfiguration();

                    // Resources are switched to the locale StampApplication reports, but only when
                    // it differs from the current one, to avoid a needless configuration update.
                    Locale savedLocale = StampApplication.getLocale(context);
                    if (!config.locale.equals(savedLocale)) {
                        config.setLocale(savedLocale);
                        resources.updateConfiguration(config, null);
                    }
                    LocaleListCompat localeList = LocaleListCompat.forLanguageTags(language);
                    // Sets the per-app locale through AppCompat, which can recreate running
                    // activities so they pick up the new language.
                    AppCompatDelegate.setApplicationLocales(localeList);
                    activity.finish();

                    return;
                }

            default:
                {
                    BrushPicker picker = (BrushPicker) this.owner;
                    // The old position is kept so both the old and the new row are redrawn.
                    int previousPosition = picker.selectedPosition;
                    BrushViewHolder holder = (BrushViewHolder) this.payload;
                    // The adapter position is read at click time rather than bind time, so it
                    // stays correct after rows move. The old and new selected rows are then
                    // redrawn.
                    picker.selectedPosition = holder.getBindingAdapterPosition();
                    picker.notifyItemChanged(previousPosition);
                    picker.notifyItemChanged(picker.selectedPosition);
                    int position = holder.getBindingAdapterPosition();
                    Object obj = picker.items.get(position);
                    // The picked item itself, not its index, is passed to onItemSelected.
                    picker.onItemSelected.invoke(obj);
                    return;
                }
        }
    }

    /**
     * General constructor used for every kind; note the argument order (owner, kind, payload)
     * differs from the file-row constructor.
     */
    public ClickActionHandler(Object owner, int kind, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }
}
