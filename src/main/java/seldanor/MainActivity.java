/*
 * Runs the app's home screen. It fixes portrait orientation and an en-US resource locale, asks for
 * a language once per install, and builds a slide-down menu whose items open other screens, a
 * circular-reveal search card and a category list that opens a book list. The language is handed
 * to DatabaseAccess, and each language-dependent step reads it back with getLanguage and compares
 * it with "English" or "Persian". Two SharedPreferences files gate one-time steps: one for the
 * language dialog and one for the first intro screen. ButterKnife injection must run before the
 * menu is built, because the builder needs toolbar, root and contentHamburger.
 */
package seldanor;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import seldanor.widget.CanaroTextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import guillotine.GuillotineAnimation;

import io.codetail.animation.SupportAnimator;
import io.codetail.animation.ViewAnimationUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MainActivity extends ActionBarActivity {
    /**
     * Text of the row picked in the first-run dialog; the confirmation button reads it later to
     * choose which intro screen to start.
     */
    public String strName;
    LinearLayout linearLayout;
    CanaroTextView menuText;
    CanaroTextView canaroTextView;
    /**
     * Start delay in milliseconds passed to the menu animation builder.
     */
    private static final long RIPPLE_DURATION = 250;
    /**
     * These three fields stay null until ButterKnife.inject runs in onCreate.
     */
    @InjectView(R.id.toolbar)
    Toolbar toolbar;

    @InjectView(R.id.root)
    FrameLayout root;

    @InjectView(R.id.content_hamburger)
    View contentHamburger;
    /**
     * Menu animation created at the end of onCreate's setup; onBackPressed reads its open flag.
     */
    GuillotineAnimation build;
    Context context;
    private ListView listView;
    /**
     * Opened in onCreate and fetched again through getInstance by several menu handlers before
     * each language read.
     */
    DatabaseAccess databaseAccess;
    Boolean StartApp = true;
    private ImageView iv_bottom_search;
    /**
     * Search card reveal state: null means the card is hidden or was never shown, non-null and
     * idle means it is shown, running means an animation is in progress. The iv_bottom_search
     * handler and the end listener it attaches are what change it.
     */
    private SupportAnimator mAnimator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_main);
        // Opened before any getLanguage call below, since the labels and category list depend on
        // it.
        databaseAccess = DatabaseAccess.getInstance(this);
        databaseAccess.open();


        // Forces en-US as the default locale and in the application resources, whatever the device
        // language. The Persian texts below come from string literals set in code, not from
        // resources.
        Locale locale = new Locale("en", "US");
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        context = this;
        context.getApplicationContext().getResources().updateConfiguration(config, null);


        // Rows of the first-run dialog; the chosen row's text is later compared with these exact
        // strings.
        final List<String> langStrings = new ArrayList<>();
        langStrings.add("English");
        langStrings.add("Persian");

        AlertDialog.Builder builderSingle = new AlertDialog.Builder(MainActivity.this);
        // Not cancelable, so the dialog can only be left by choosing a row.
        builderSingle.setCancelable(false);
        builderSingle.setTitle("Language:");


        final MainActivityAdapter activityAdapter = new MainActivityAdapter(MainActivity.this, langStrings);
        builderSingle.setAdapter(activityAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Concatenating with "" turns the adapter item into its string form for the
                // comparisons below.
                strName = "" + activityAdapter.getItem(which);
                databaseAccess.SetLanguage(strName);

                AlertDialog.Builder builderInner = new AlertDialog.Builder(
                        MainActivity.this);
                builderInner.setMessage(strName);
                builderInner.setTitle("Your Selected Language is:");
                builderInner.setPositiveButton(
                        "Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // The StartApp flag defaults to true, so the intro opens the first
                                // time OK is pressed. The flag is switched off only after an intro
                                // was actually started, so a language matching neither name leaves
                                // it true.
                                SharedPreferences sharePreFile = getSharedPreferences("StartApp", MODE_PRIVATE);
                                SharedPreferences.Editor editor = sharePreFile.edit();
                                Boolean StartingApp = sharePreFile.getBoolean("StartApp", true);
                                if (StartingApp) {
                                    if (strName.equals("English")) {
                                        Intent introIntent = new Intent(MainActivity.this, MyIntro.class);
                                        // The caller extra names this screen to the intro.
                                        introIntent.putExtra("caller", "MainActivity");
                                        startActivity(introIntent);
                                        editor.putBoolean("StartApp", false);
                                        editor.commit();
                                    } else if (strName.equals("Persian")) {
                                        Intent introIntent = new Intent(MainActivity.this, MyIntro_Persian.class);
                                        introIntent.putExtra("caller", "MainActivity");
                                        startActivity(introIntent);
                                        editor.putBoolean("StartApp", false);
                                        editor.commit();
                                    }
                                }
                            }
                        });
                builderInner.show();
            }
        });

        // First-run gate: until appName holds "oneocean" the language dialog is shown, and the
        // marker is committed right away. The dialog therefore appears only once, even if the app
        // is closed before a row is picked. show() does not block, so onCreate carries on and the
        // labels and category list below use the language stored before this choice.
        SharedPreferences MyFile = getSharedPreferences("shape_one_ocean", MODE_PRIVATE);
        SharedPreferences.Editor edit = MyFile.edit();
        if (!MyFile.getString("appName", "dif").equals("oneocean")) {
            builderSingle.show();
            edit.putString("appName", "oneocean");
            edit.commit();
        }


        // The search card starts invisible and is revealed through the floating button.
        final CardView cardView = (CardView) findViewById(R.id.card_search);
        cardView.setVisibility(View.INVISIBLE);
        final ImageView floatingActionButton = (ImageView) findViewById(R.id.floatingActionButton);
        ImageView tickSearch = (ImageView) findViewById(R.id.iv_bottom_search2);
        final EditText EditTextSearch = (EditText) findViewById(R.id.edit_text_search);


        // Runs a search from the keyboard's search action.
        EditTextSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Other IME actions return false, so their default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    InputMethodManager mgr = (InputMethodManager) getSystemService
                            (Context.INPUT_METHOD_SERVICE);
                    mgr.hideSoftInputFromWindow(v.getWindowToken(), 0);

                    // Only space characters are stripped for the emptiness check, while the extra
                    // carries the text as typed. For example, " tea " is sent unchanged and "   "
                    // starts nothing.
                    if (!EditTextSearch.getText().toString().replace(" ", "").isEmpty()) {
                        Intent in = new Intent(MainActivity.this, SearchActivityExp.class);
                        in.putExtra("word", EditTextSearch.getText().toString());
                        // A failed launch is swallowed, and the transition below is still applied.
                        try {
                            startActivity(in);
                        } catch (Exception e) {

                        }
                        Log.i("Search For time-: ", " started from Mainactivity");
                        overridePendingTransition(R.anim.fade, R.anim.hold);

                    }
                    // Reported as handled even when the text was blank, so the search action is
                    // consumed either way.
                    handled = true;

                }
                return handled;

            }
        });

        // The tick icon runs the same search as the keyboard action, without the log line.
        tickSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager mgr = (InputMethodManager) getSystemService
                        (Context.INPUT_METHOD_SERVICE);
                mgr.hideSoftInputFromWindow(v.getWindowToken(), 0);
                if (!EditTextSearch.getText().toString().replace(" ", "").isEmpty()) {
                    Intent in = new Intent(MainActivity.this, SearchActivityExp.class);
                    in.putExtra("word", EditTextSearch.getText().toString());
                    try {
                        startActivity(in);
                    } catch (Exception e) {

                    }
                    overridePendingTransition(R.anim.fade, R.anim.hold);

                }
            }
        });


        iv_bottom_search = (ImageView) findViewById(R.id.iv_bottom_search);
        iv_bottom_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Every toggle clears the query, whether the card is being shown or hidden.
                EditTextSearch.setText("");

                // Card fully shown and no animation running: take the hide path.
                if (mAnimator != null && !mAnimator.isRunning()) {

                    // Hide the search card again by reversing the reveal
                    mAnimator = mAnimator.reverse();
                    // On end the state returns to null, the floating button comes back and the
                    // card is removed from layout, so the next click builds a fresh reveal.
                    mAnimator.addListener(new SupportAnimator.AnimatorListener() {
                        @Override
                        public void onAnimationStart() {
                        }

                        @Override
                        public void onAnimationEnd() {
                            mAnimator = null;
                            floatingActionButton.setVisibility(View.VISIBLE);
                            cardView.setVisibility(View.GONE);

                        }

                        @Override
                        public void onAnimationCancel() {
                        }

                        @Override
                        public void onAnimationRepeat() {
                        }
                    });

                } else {
                    // A click during a running animation only cancels it and returns. mAnimator
                    // stays non-null, so once it is no longer running, the next click takes the
                    // hide path.
                    if (mAnimator != null) {
                        mAnimator.cancel();
                        return;
                    } else {
                        // The reveal centre is the card's right edge, 32dp above its bottom. The
                        // circle grows from 20dp to the card's diagonal.
                        int cx = cardView.getRight();
                        int cy = cardView.getBottom();

                        float radius = getRevealRadius(cardView.getWidth(), cardView.getHeight());

                        mAnimator = ViewAnimationUtils.createCircularReveal(cardView, cx, cy - DensityUtil.dip2px(MainActivity.this, 32), DensityUtil.dip2px(MainActivity.this, 20), radius);
                    }

                    // This listener does nothing, so after the reveal ends mAnimator stays set,
                    // and that marks the card as shown.
                    mAnimator.addListener(new SupportAnimator.AnimatorListener() {
                        @Override
                        public void onAnimationStart() {
                        }

                        @Override
                        public void onAnimationEnd() {
                        }

                        @Override
                        public void onAnimationCancel() {
                        }

                        @Override
                        public void onAnimationRepeat() {
                        }
                    });
                }

                // Reveal and hide both use the same one-second ease-in-out timing.
                mAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                mAnimator.setDuration(1000);
                mAnimator.start();

            }
        });
        // Makes the card visible and hides this button before delegating, so the reveal plays on a
        // visible card. mAnimator is normally null here, because the button is visible only before
        // the first reveal or after a hide has ended.
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardView.setVisibility(View.VISIBLE);
                floatingActionButton.setVisibility(View.GONE);
                iv_bottom_search.performClick();


            }
        });


        listView = (ListView) findViewById(R.id.listView);
        linearLayout = (LinearLayout) findViewById(R.id.root2);

        linearLayout.setBackgroundResource(R.drawable.mian);
        // Fills toolbar, root and contentHamburger; the toolbar setup, root.addView and the
        // builder below depend on it.
        ButterKnife.inject(this);

        if (toolbar != null) {
            setSupportActionBar(toolbar);
            // Title cleared so the toolbar shows only the header text from the layout.
            getSupportActionBar().setTitle(null);
        }

        // Menu layout inflated without a parent and then added on top of root.
        View guillotineMenu = LayoutInflater.from(this).inflate(R.layout.guillotine, null);
        root.addView(guillotineMenu);

        // The builder gets the menu, its own hamburger, the toolbar hamburger and the list. The
        // menu starts closed, animates after the 250 ms delay and uses the toolbar as the action
        // bar view.
        build = new GuillotineAnimation.GuillotineBuilder(guillotineMenu, guillotineMenu.findViewById(R.id.guillotine_hamburger), contentHamburger, listView).setStartDelay(RIPPLE_DURATION).setActionBarViewForAnimation(toolbar).setClosedOnStart(true).build();


        ImageView category = (ImageView) findViewById(R.id.libarary);
        // The home icon and its text start a new MainActivity on top of this one. The first-run
        // marker is already stored by then, so the language dialog is skipped.
        category.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(MainActivity.this, MainActivity.class);
                try {
                    startActivity(in);
                } catch (Exception e) {

                }
                overridePendingTransition(R.anim.fade, R.anim.hold);
            }
        });
        final TextView homeText = (TextView) findViewById(R.id.librarytext);
        homeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(MainActivity.this, MainActivity.class);
                try {
                    startActivity(in);
                } catch (Exception e) {

                }
                overridePendingTransition(R.anim.fade, R.anim.hold);
            }
        });

        //Add click listener of favorit in menu
        ImageView faverit = (ImageView) findViewById(R.id.star);
        // The favourites icon and the text below open the same screen.
        faverit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(MainActivity.this, favoritActivity.class);
                try {
                    startActivity(in);
                } catch (Exception e) {

                }
                overridePendingTransition(R.anim.fade, R.anim.hold);
            }
        });
        final TextView startext = (TextView) findViewById(R.id.starText);
        startext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(MainActivity.this, favoritActivity.class);
                try {
                    startActivity(in);
                } catch (Exception e) {

                }
                overridePendingTransition(R.anim.fade, R.anim.hold);
            }
        });
        //Add about us

        ImageView aboutUs = (ImageView) findViewById(R.id.user);
        aboutUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The language is read again at click time rather than taken from onCreate. A
                // value matching neither language opens nothing.
                databaseAccess = DatabaseAccess.getInstance(MainActivity.this);
                databaseAccess.open();

                if (databaseAccess.getLanguage().equals("English")) {
                    Intent in = new Intent(MainActivity.this, AboutUsActivity.class);
                    try {
                        startActivity(in);
                    } catch (Exception e) {

                    }
                    overridePendingTransition(R.anim.fade, R.anim.hold);
                } else if (databaseAccess.getLanguage().equals("Persian")) {
                    Intent in = new Intent(MainActivity.this, About_us_Persian.class);
                    try {
                        startActivity(in);
                    } catch (Exception e) {

                    }
                    overridePendingTransition(R.anim.fade, R.anim.hold);
                }

            }
        });
        final TextView usertext = (TextView) findViewById(R.id.usertext);
        usertext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same language switch as the about icon above.
                databaseAccess = DatabaseAccess.getInstance(MainActivity.this);
                databaseAccess.open();

                if (databaseAccess.getLanguage().equals("English")) {
                    Intent in = new Intent(MainActivity.this, AboutUsActivity.class);
                    try {
                        startActivity(in);
                    } catch (Exception e) {

                    }
                    overridePendingTransition(R.anim.fade, R.anim.hold);
                } else if (databaseAccess.getLanguage().equals("Persian")) {
                    Intent in = new Intent(MainActivity.this, About_us_Persian.class);
                    try {
                        startActivity(in);
                    } catch (Exception e) {

                    }
                    overridePendingTransition(R.anim.fade, R.anim.hold);
                }

            }
        });
        //End about us

        //Setting layout
        ImageView setting;
        setting = (ImageView) findViewById(R.id.setting);
        // The settings icon and its text both open SettingActivity, with no language check.
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(MainActivity.this, SettingActivity.class);
                try {
                    startActivity(in);
                } catch (Exception e) {

                }
                overridePendingTransition(R.anim.fade, R.anim.hold);
            }
        });


        final TextView settingt = (TextView) findViewById(R.id.settingtext);
        settingt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(MainActivity.this, SettingActivity.class);
                try {
                    startActivity(in);
                } catch (Exception e) {

                }
                overridePendingTransition(R.anim.fade, R.anim.hold);
            }
        });

        //End setting layout
        //Open guide

        ImageView guide;
        guide = (ImageView) findViewById(R.id.rahnamaImgId);
        // Opens the same intro screens as the first run, but without the caller extra.
        guide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                databaseAccess = DatabaseAccess.getInstance(MainActivity.this);
                databaseAccess.open();

                if (databaseAccess.getLanguage().equals("English")) {
                    Intent in = new Intent(MainActivity.this, MyIntro.class);
                    try {
                        startActivity(in);
                    } catch (Exception e) {

                    }
                    overridePendingTransition(R.anim.fade, R.anim.hold);
                } else if (databaseAccess.getLanguage().equals("Persian")) {
                    Intent in = new Intent(MainActivity.this, MyIntro_Persian.class);
                    try {
                        startActivity(in);
                    } catch (Exception e) {

                    }
                    overridePendingTransition(R.anim.fade, R.anim.hold);
                }

            }
        });
        final TextView rahnama_text = (TextView) findViewById(R.id.guideText);
        rahnama_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same language switch as the guide icon above.
                databaseAccess = DatabaseAccess.getInstance(MainActivity.this);
                databaseAccess.open();

                if (databaseAccess.getLanguage().equals("English")) {
                    Intent in = new Intent(MainActivity.this, MyIntro.class);
                    try {
                        startActivity(in);
                    } catch (Exception e) {

                    }
                    overridePendingTransition(R.anim.fade, R.anim.hold);
                } else if (databaseAccess.getLanguage().equals("Persian")) {
                    Intent in = new Intent(MainActivity.this, MyIntro_Persian.class);
                    try {
                        startActivity(in);
                    } catch (Exception e) {

                    }
                    overridePendingTransition(R.anim.fade, R.anim.hold);
                }

            }
        });
        //End guide
        //GO TO EXIT APP
        ImageView Exit;
        Exit = (ImageView) (findViewById(R.id.ExitPic));
        Exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for confirmation in the stored language. "Yes" calls finishAffinity, which
                // finishes this activity and those below it in the task that share its affinity;
                // "no" only cancels the dialog.
                databaseAccess = DatabaseAccess.getInstance(MainActivity.this);
                databaseAccess.open();

                if (databaseAccess.getLanguage().equals("English")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                    builder.setMessage("Are you sure you want to exit?");
                    builder.setCancelable(false);
                    builder.setPositiveButton("yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            finishAffinity();
                        }
                    });

                    builder.setNegativeButton("no", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }

                    });

                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                } else if (databaseAccess.getLanguage().equals("Persian")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                    builder.setMessage("آیا قصد  خروج از برنامه را دارید ؟");
                    builder.setCancelable(false);
                    builder.setPositiveButton("بله", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            finishAffinity();
                        }
                    });

                    builder.setNegativeButton("خیر", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }

                    });

                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }
            }
        });
        final TextView exit_text;
        exit_text = (TextView) (findViewById(R.id.Exittext));
        // The text label repeats the exit icon's confirmation flow.
        exit_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databaseAccess = DatabaseAccess.getInstance(MainActivity.this);
                databaseAccess.open();

                if (databaseAccess.getLanguage().equals("English")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                    builder.setMessage("Are you sure you want to exit?");
                    builder.setCancelable(false);
                    builder.setPositiveButton("yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            finishAffinity();
                        }
                    });

                    builder.setNegativeButton("no", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }

                    });

                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                } else if (databaseAccess.getLanguage().equals("Persian")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                    builder.setMessage("آیا قصد  خروج از برنامه را دارید ؟");
                    builder.setCancelable(false);
                    builder.setPositiveButton("بله", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            finishAffinity();
                        }
                    });

                    builder.setNegativeButton("خیر", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }

                    });

                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }
            }

        });
        canaroTextView = (CanaroTextView) findViewById(R.id.headerText);
        menuText = (CanaroTextView) findViewById(R.id.menuHeader);
        // Labels are set once from the stored language. Any value other than "Persian" gets the
        // English labels, and in that case exit_text keeps its layout text.
        if (databaseAccess.getLanguage().equals("Persian")) {
            canaroTextView.setText("کتابخانه بهائی");
            homeText.setText("صفحه ی اصلی");
            rahnama_text.setText("راهنما");
            settingt.setText("تنظیمات");
            usertext.setText("درباره ما");
            startext.setText("علاقه مندی ها");
            menuText.setText("کتابخانه بهائی");
            exit_text.setText("خروج");
        } else {
            canaroTextView.setText("BAHAI LIBRARY");
            homeText.setText("HOME");
            rahnama_text.setText("GUIDE");
            settingt.setText("SETTINGS");
            usertext.setText("ABOUT US");
            startext.setText("FAVOURITES");
            menuText.setText("BAHAI LIBRARY");
        }

        // englishCategory serves as both the English display list and the lookup-key list for row
        // clicks.
        String language = databaseAccess.getLanguage();
        final List<String> englishCategory = new ArrayList<>();
        englishCategory.add("The Bab");
        englishCategory.add("Baha u llah");
        englishCategory.add("Abdu l-Baha");
        englishCategory.add("Shoghi Effendi");
        englishCategory.add("The Universal House of Justice");
        final MainActivityAdapter mainActivityAdapter = new MainActivityAdapter(MainActivity.this, englishCategory);
        listView.setAdapter(mainActivityAdapter);


        // Persian mode shows six rows, so a sixth English name is appended to keep positions
        // aligned: tapping the sixth Persian row looks up "Other Authors". English mode lists only
        // five rows.
        if (language.equals("Persian")) {
            List<String> persianCategory = new ArrayList<>();
            persianCategory.add("حضرت باب");
            persianCategory.add("حضرت بهاءالله");
            persianCategory.add("حضرت عبدالبهاء");
            persianCategory.add("حضرت ولی امرالله");
            persianCategory.add("بیت العدل اعظم");
            persianCategory.add("مولفین دیگر");
            englishCategory.add("Other Authors");
            MainActivityAdapter persianActivityAdapter = new MainActivityAdapter(MainActivity.this, persianCategory);
            listView.setAdapter(persianActivityAdapter);
        }


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Categories are looked up by their English name in either language
                String categoryName = englishCategory.get(position);

                // The book list receives this id, not the row position.
                int idCategory = databaseAccess.getCategoryIdFromCatName(categoryName);
                Log.i("cattt ", idCategory + "");

                F_StartBooksFromCategory(idCategory);
            }
        });


    }

    /**
     * Opens BooksView with the category id as the int extra "id", although the parameter is named
     * pos. A failed launch is swallowed, and the fade transition is still applied.
     */
    void F_StartBooksFromCategory(int pos) {
        Intent in = new Intent(MainActivity.this, BooksView.class);
        in.putExtra("id", pos);
        try {
            startActivity(in);
        } catch (Exception e) {

        }
        overridePendingTransition(R.anim.fade, R.anim.hold);

    }

    @Override
    public void onBackPressed() {
        // Back closes the menu when it is open. Otherwise it sends a home-screen launcher intent,
        // which leaves this activity in the background instead of finishing it.
        if (build.open) {
            build.close();
        } else {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                startActivity(intent);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Returns the diagonal of a width × height box, which no distance between two points of the
     * card exceeds, so the circle ends up covering the whole card. For example, 300 by 400 px
     * gives sqrt(90000 + 160000) = 500.
     */
    static float getRevealRadius(int width, int height) {
        return (float) Math.sqrt(Math.pow(width, 2) + Math.pow(height, 2));
    }
}
