/*
 * Shows a vertical list of selectable languages with the previously saved choice marked, plus a
 * done button that starts disabled. onCreate does all the work in one pass. It enables
 * edge-to-edge drawing, inflates the layout, starts a native banner ad with a progress-bar
 * listener, reads the caller's "fromsetting" flag and the saved list position, then builds a fixed
 * list of LanguageItem entries. The same list instance goes both to the SwatchAdapter that renders
 * it and to the click handler on the done button, so a position means the same entry in both
 * places. The saved preference is a position in this list, not a language code, so its meaning
 * depends on the list order.
 */
package com.lorbevik.maker.creator.Language;

import app.gallery.ResultHandler;
import app.gallery.ClickActionHandler;

import insets.InsetsListener;

import androidx.core.view.ViewCompat;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ads.control.ads.nativeads.NativeBannerMedium;

import androidx.activity.EdgeToEdge;

import androidx.preference.PreferenceManager;
import support.AdLoadListener;

import androidx.appcompat.app.AppCompatActivity;

import colorpicker.SwatchAdapter;

import app.languages.LanguageItem;

import kotlin.collections.CollectionsKt;

import java.util.List;

/**
 * All three fields are public and are filled in onCreate; the handlers created there receive this
 * activity as an argument.
 */
public final class LanguagesActivity extends AppCompatActivity {
   /**
    * Boxed flag copied from the "fromsetting" intent extra; the constructor sets it to false so it
    * is never null before onCreate runs.
    */
   public Boolean fromSettingState;
   /**
    * Confirmation button kept as a field; onCreate disables it and never enables it, so enabling
    * has to come from code holding a reference to this activity.
    */
   public ImageView done;
   /**
    * Index into the language list built in onCreate, read from the "language_preference_pos"
    * preference; it is 0 when the preference was never written, which selects the first entry,
    * "en".
    */
   public int selectedLanguagePos;

   /**
    * Gives fromSettingState a non-null starting value of false.
    */
   public LanguagesActivity() {
      this.fromSettingState = false;
   }

   /**
    * setContentView has to run before any findViewById call. The list must be built before the
    * adapter and the done-button handler, because both take it as an argument.
    */
   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Edge-to-edge drawing is turned on before the layout is set, and the insets listener on the
      // root view then receives the window insets for that view.
      EdgeToEdge.enable(this);
      // Every lookup below depends on this layout; an id missing from it returns null, and the
      // casts and calls that follow would then fail.
      this.setContentView(2131492896);
      View rootView = this.findViewById(2131296857);
      InsetsListener insetsListener = new InsetsListener(14);
      ViewCompat.setOnApplyWindowInsetsListener(rootView, insetsListener);
      TextView titleView = (TextView) this.findViewById(2131297308);
      NativeBannerMedium banner = (NativeBannerMedium) this.findViewById(2131296366);
      // The ad request starts here, and its listener is attached only a few lines later, after the
      // progress bar is looked up.
      banner.loadAd(this);
      this.done = (ImageView)this.findViewById(2131296603);
      // getBooleanExtra returns the default false when the extra is missing, so a launch without
      // it records false.
      boolean fromSetting = this.getIntent().getBooleanExtra("fromsetting", false);
      Boolean fromSettingValue = fromSetting;
      this.fromSettingState = fromSettingValue;
      // A stored value of 3, for example, points at the fourth entry below, "fr"; adding, removing
      // or reordering entries changes which language an old saved number selects.
      this.selectedLanguagePos = PreferenceManager.getDefaultSharedPreferences(this).getInt("language_preference_pos", 0);
      // No code in onCreate turns it back on.
      this.done.setEnabled(false);

      View progressView = this.findViewById(2131297046);
      // The listener gets this activity and the view found just above, cast to ProgressBar, so the
      // layout must hold a ProgressBar under that id.
      banner.setNativeAdListener(new AdLoadListener(this, (ProgressBar)progressView));
      // Each entry takes a language code, a flag image URL and a display label, in that argument
      // order. Kotlin listOf over an array gives a fixed-size list whose order is set here, and
      // that order defines the positions stored in the preference.
      List languages = CollectionsKt.listOf(new LanguageItem[]{
              new LanguageItem("en", "https://flagcdn.com/w80/us.png", "English"),
              new LanguageItem("hi", "https://flagcdn.com/w80/in.png", "हिन्दी"),
              new LanguageItem("ar", "https://flagcdn.com/w80/sa.png", "Arabic"),
              new LanguageItem("fr", "https://flagcdn.com/w80/fr.png", "French français"),
              new LanguageItem("fil", "https://flagcdn.com/w80/ph.png", "Filipino"),
              new LanguageItem("in", "https://flagcdn.com/w80/id.png", "Indonesian"),
              new LanguageItem("ja", "https://flagcdn.com/w80/jp.png", "Japanese"),
              new LanguageItem("es", "https://flagcdn.com/w80/es.png", "Spanish"),
              new LanguageItem("de", "https://flagcdn.com/w80/de.png", "German(Deutsch)"),
              new LanguageItem("af", "https://flagcdn.com/w80/za.png", "Afrikaans"),
              new LanguageItem("ak", "https://flagcdn.com/w80/gh.png", "Akan"),
              new LanguageItem("am", "https://flagcdn.com/w80/et.png", "Amharic"),
              new LanguageItem("as", "https://flagcdn.com/w80/in.png", "Assamese"),
              new LanguageItem("ay", "https://flagcdn.com/w80/bo.png", "Aymara"),
              new LanguageItem("az", "https://flagcdn.com/w80/az.png", "Azerbaijani"),
              new LanguageItem("be", "https://flagcdn.com/w80/by.png", "Belarusian"),
              new LanguageItem("bg", "https://flagcdn.com/w80/bg.png", "Bulgarian"),
              new LanguageItem("bhp", "https://flagcdn.com/w80/id.png", "Bhilip"),
              new LanguageItem("bm", "https://flagcdn.com/w80/ml.png", "Bambara"),
              new LanguageItem("bn", "https://flagcdn.com/w80/bd.png", "Bengali"),
              new LanguageItem("bs", "https://flagcdn.com/w80/ba.png", "Bosnian"),
              new LanguageItem("ca", "https://flagcdn.com/w80/es.png", "Catalan"),
              new LanguageItem("ceb", "https://flagcdn.com/w80/ph.png", "Cebuano"),
              new LanguageItem("ckb", "https://flagcdn.com/w80/iq.png", "Central Kurdish"),
              new LanguageItem("co", "https://flagcdn.com/w80/fr.png", "Corsican"),
              new LanguageItem("cs", "https://flagcdn.com/w80/cz.png", "Czech"),
              new LanguageItem("cy", "https://flagcdn.com/w80/gb.png", "Welsh"),
              new LanguageItem("da", "https://flagcdn.com/w80/dk.png", "Danish"),
              new LanguageItem("doi", "https://flagcdn.com/w80/in.png", "Dogri"),
              new LanguageItem("dv", "https://flagcdn.com/w80/mv.png", "Divehi"),
              new LanguageItem("ee", "https://flagcdn.com/w80/gh.png", "Ewe"),
              new LanguageItem("el", "https://flagcdn.com/w80/gr.png", "Greek"),
              new LanguageItem("eo", "https://flagcdn.com/w80/ins.png", "Esperanto"),
              new LanguageItem("et", "https://flagcdn.com/w80/ee.png", "Estonian"),
              new LanguageItem("eu", "https://flagcdn.com/w80/es.png", "Basque"),
              new LanguageItem("fa", "https://flagcdn.com/w80/ir.png", "Persian"),
              new LanguageItem("fy", "https://flagcdn.com/w80/nl.png", "Western Frisian"),
              new LanguageItem("ga", "https://flagcdn.com/w80/ie.png", "Irish"),
              new LanguageItem("gd", "https://flagcdn.com/w80/gb.png", "Scottish Gaelic"),
              new LanguageItem("gl", "https://flagcdn.com/w80/es.png", "Galician"),
              new LanguageItem("gn", "https://flagcdn.com/w80/py.png", "Guarani"),
              new LanguageItem("gom", "https://flagcdn.com/w80/in.png", "Goan Konkani"),
              new LanguageItem("gu", "https://flagcdn.com/w80/in.png", "Gujarati"),
              new LanguageItem("ha", "https://flagcdn.com/w80/ng.png", "Hausa"),
              new LanguageItem("haw", "https://flagcdn.com/w80/us.png", "Hawaiian"),
              new LanguageItem("hmn", "https://flagcdn.com/w80/cn.png", "Hmong"),
              new LanguageItem("hr", "https://flagcdn.com/w80/hr.png", "Croatian"),
              new LanguageItem("ht", "https://flagcdn.com/w80/ht.png", "Haitian Creole"),
              new LanguageItem("hu", "https://flagcdn.com/w80/hu.png", "Hungarian"),
              new LanguageItem("hy", "https://flagcdn.com/w80/am.png", "Armenian"),
              new LanguageItem("id", "https://flagcdn.com/w80/id.png", "Indonesian"),
              new LanguageItem("ig", "https://flagcdn.com/w80/ng.png", "Igbo"),
              new LanguageItem("ilo", "https://flagcdn.com/w80/ph.png", "Ilocano"),
              new LanguageItem("is", "https://flagcdn.com/w80/is.png", "Icelandic"),
              new LanguageItem("it", "https://flagcdn.com/w80/it.png", "Italian"),
              new LanguageItem("iw", "https://flagcdn.com/w80/il.png", "Hebrew"),
              new LanguageItem("ja", "https://flagcdn.com/w80/jp.png", "Japanese"),
              new LanguageItem("jw", "https://flagcdn.com/w80/id.png", "Javanese"),
              new LanguageItem("ka", "https://flagcdn.com/w80/ge.png", "Georgian"),
              new LanguageItem("kk", "https://flagcdn.com/w80/kz.png", "Kazakh"),
              new LanguageItem("km", "https://flagcdn.com/w80/kh.png", "Khmer"),
              new LanguageItem("kn", "https://flagcdn.com/w80/in.png", "Kannada"),
              new LanguageItem("ko", "https://flagcdn.com/w80/kr.png", "Korean"),
              new LanguageItem("kri", "https://flagcdn.com/w80/sl.png", "Krio"),
              new LanguageItem("ku", "https://flagcdn.com/w80/iq.png", "Kurdish"),
              new LanguageItem("ky", "https://flagcdn.com/w80/kg.png", "Kyrgyz"),
              new LanguageItem("la", "https://flagcdn.com/w80/va.png", "Latin"),
              new LanguageItem("lb", "https://flagcdn.com/w80/lu.png", "Luxembourgish"),
              new LanguageItem("lg", "https://flagcdn.com/w80/ug.png", "Ganda"),
              new LanguageItem("ln", "https://flagcdn.com/w80/cd.png", "Lingala"),
              new LanguageItem("lo", "https://flagcdn.com/w80/la.png", "Lao"),
              new LanguageItem("lt", "https://flagcdn.com/w80/lt.png", "Lithuanian"),
              new LanguageItem("lus", "https://flagcdn.com/w80/in.png", "Mizo"),
              new LanguageItem("lv", "https://flagcdn.com/w80/lv.png", "Latvian"),
              new LanguageItem("mai", "https://flagcdn.com/w80/in.png", "Maithili"),
              new LanguageItem("mg", "https://flagcdn.com/w80/mg.png", "Malagasy"),
              new LanguageItem("mi", "https://flagcdn.com/w80/nz.png", "Maori"),
              new LanguageItem("mk", "https://flagcdn.com/w80/mk.png", "Macedonian"),
              new LanguageItem("ml", "https://flagcdn.com/w80/in.png", "Malayalam"),
              new LanguageItem("mn", "https://flagcdn.com/w80/mn.png", "Mongolian"),
              new LanguageItem("mni", "https://flagcdn.com/w80/in.png", "Meitei"),
              new LanguageItem("mr", "https://flagcdn.com/w80/in.png", "Marathi"),
              new LanguageItem("ms", "https://flagcdn.com/w80/my.png", "Malay"),
              new LanguageItem("mt", "https://flagcdn.com/w80/mt.png", "Maltese"),
              new LanguageItem("my", "https://flagcdn.com/w80/mm.png", "Burmese"),
              new LanguageItem("ne", "https://flagcdn.com/w80/np.png", "Nepali"),
              new LanguageItem("nl", "https://flagcdn.com/w80/nl.png", "Dutch"),
              new LanguageItem("no", "https://flagcdn.com/w80/no.png", "Norwegian"),
              new LanguageItem("nso", "https://flagcdn.com/w80/za.png", "Northern Sotho"),
              new LanguageItem("ny", "https://flagcdn.com/w80/mw.png", "Nyanja"),
              new LanguageItem("om", "https://flagcdn.com/w80/et.png", "Oromo"),
              new LanguageItem("or", "https://flagcdn.com/w80/in.png", "Odia"),
              new LanguageItem("pa", "https://flagcdn.com/w80/in.png", "Punjabi"),
              new LanguageItem("pi", "https://flagcdn.com/w80/in.png", "Pali"),
              new LanguageItem("ps", "https://flagcdn.com/w80/af.png", "Pashto"),
              new LanguageItem("pt", "https://flagcdn.com/w80/pt.png", "Portuguese"),
              new LanguageItem("qu", "https://flagcdn.com/w80/pe.png", "Quechua"),
              new LanguageItem("ro", "https://flagcdn.com/w80/ro.png", "Romanian"),
              new LanguageItem("ru", "https://flagcdn.com/w80/ru.png", "Russian"),
              new LanguageItem("rw", "https://flagcdn.com/w80/rw.png", "Kinyarwanda"),
              new LanguageItem("sa", "https://flagcdn.com/w80/in.png", "Sanskrit"),
              new LanguageItem("sd", "https://flagcdn.com/w80/pk.png", "Sindhi"),
              new LanguageItem("si", "https://flagcdn.com/w80/lk.png", "Sinhala"),
              new LanguageItem("sk", "https://flagcdn.com/w80/sk.png", "Slovak"),
              new LanguageItem("sl", "https://flagcdn.com/w80/si.png", "Slovenian"),
              new LanguageItem("sm", "https://flagcdn.com/w80/ws.png", "Samoan"),
              new LanguageItem("sn", "https://flagcdn.com/w80/zw.png", "Shona"),
              new LanguageItem("so", "https://flagcdn.com/w80/so.png", "Somali"),
              new LanguageItem("sq", "https://flagcdn.com/w80/al.png", "Albanian"),
              new LanguageItem("sr", "https://flagcdn.com/w80/rs.png", "Serbian"),
              new LanguageItem("st", "https://flagcdn.com/w80/za.png", "Southern Sotho"),
              new LanguageItem("su", "https://flagcdn.com/w80/id.png", "Sundanese"),
              new LanguageItem("sv", "https://flagcdn.com/w80/se.png", "Swedish"),
              new LanguageItem("sw", "https://flagcdn.com/w80/ke.png", "Swahili"),
              new LanguageItem("ta", "https://flagcdn.com/w80/in.png", "Tamil"),
              new LanguageItem("te", "https://flagcdn.com/w80/in.png", "Telugu"),
              new LanguageItem("tg", "https://flagcdn.com/w80/tj.png", "Tajik"),
              new LanguageItem("th", "https://flagcdn.com/w80/th.png", "Thai"),
              new LanguageItem("ti", "https://flagcdn.com/w80/er.png", "Tigrinya"),
              new LanguageItem("tk", "https://flagcdn.com/w80/tm.png", "Turkmen"),
              new LanguageItem("tl", "https://flagcdn.com/w80/ph.png", "Tagalog"),
              new LanguageItem("tr", "https://flagcdn.com/w80/tr.png", "Turkish"),
              new LanguageItem("ts", "https://flagcdn.com/w80/za.png", "Tsonga"),
              new LanguageItem("tt", "https://flagcdn.com/w80/ru.png", "Tatar"),
              new LanguageItem("ug", "https://flagcdn.com/w80/cn.png", "Uyghur"),
              new LanguageItem("uk", "https://flagcdn.com/w80/ua.png", "Ukrainian"),
              new LanguageItem("ur", "https://flagcdn.com/w80/pk.png", "Urdu"),
              new LanguageItem("uz", "https://flagcdn.com/w80/uz.png", "Uzbek"),
              new LanguageItem("vi", "https://flagcdn.com/w80/vn.png", "Vietnamese"),
              new LanguageItem("xh", "https://flagcdn.com/w80/za.png", "Xhosa"),
              new LanguageItem("yi", "https://flagcdn.com/w80/il.png", "Yiddish"),
              new LanguageItem("yo", "https://flagcdn.com/w80/ng.png", "Yoruba"),
              new LanguageItem("zh-CN", "https://flagcdn.com/w80/cn.png", "Chinese (Simplified)"),
              new LanguageItem("zh-TW", "https://flagcdn.com/w80/tw.png", "Chinese (Traditional)"),
              new LanguageItem("zu", "https://flagcdn.com/w80/za.png", "Zulu")
      });
      // The adapter receives the language list and a ResultHandler bound to this activity with
      // argument 7; the row it marks comes from its selectedIndex field, which is set below.
      SwatchAdapter adapter = new SwatchAdapter(languages, new ResultHandler(this, 7));
      View listView = this.findViewById(2131297071);
      RecyclerView recyclerView = (RecyclerView)listView;
      // Orientation 1 is LinearLayoutManager.VERTICAL, and false keeps the normal top-to-bottom
      // order.
      recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
      recyclerView.setAdapter(adapter);
      // The saved position is written straight into the adapter field without a notify call. It
      // still takes effect on the first display because it happens inside onCreate, before the
      // RecyclerView's first layout pass binds any rows.
      adapter.selectedIndex = this.selectedLanguagePos;
      // The done handler gets the same list instance as the adapter, with argument 5 and this
      // activity.
      this.done.setOnClickListener(new ClickActionHandler(languages, 5, this));
   }

}
