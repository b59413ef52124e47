/*
 * Shows the book list for one category, or the favourites when the "id" extra is above 6, with a
 * guillotine side menu and a circular-reveal search card around it. onCreate does all the setup:
 * it forces portrait and en-US, opens the shared DatabaseAccess, injects the annotated views, and
 * wires each menu item to an activity, some chosen by the language stored in the database. The
 * position field is read from the intent late in onCreate. The background switch, the list query
 * and both search handlers use it, and the search handlers pass it on as extra "c". mAnimator
 * keeps the current reveal animation between clicks on the search icon, and onBackPressed reads
 * build to close an open menu first.
 */
package seldanor;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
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
import android.widget.SearchView;
import android.widget.TextView;

import seldanor.widget.CanaroTextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import guillotine.GuillotineAnimation;

import io.codetail.animation.SupportAnimator;
import io.codetail.animation.ViewAnimationUtils;

import java.util.List;
import java.util.Locale;

public class BooksView extends ActionBarActivity {
    /**
     * Start delay handed to the guillotine builder before the menu animates.
     */
    private static final long RIPPLE_DURATION = 250;
    private ImageView iv_bottom_search;
    private ListView listView;
    /**
     * Rows loaded once in onCreate, either one category in the current language or the favourites,
     * and handed to the adapter.
     */
    List<Book> bookList;
    /**
     * Reassigned from getInstance and reopened by several click handlers before they read the
     * language.
     */
    DatabaseAccess databaseAccess;
    BooKListAdapter bookListAdapter;
    Context context;
    FrameLayout frameLayout;
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.root)
    FrameLayout root;
    LinearLayout linearLayout;
    private SearchView searchView;
    @InjectView(R.id.content_hamburger)
    View contentHamburger;
    /**
     * The guillotine menu animation; onBackPressed reads its open flag to decide between closing
     * the menu and leaving the page.
     */
    GuillotineAnimation build;
    /**
     * Null while the search card is hidden and idle; holds the reveal animator while the card is
     * shown or animating, and the end of the hiding animation sets it back to null.
     */
    private SupportAnimator mAnimator;
    CanaroTextView canaroTextView, menuText;
    /**
     * The "id" extra: 1 to 6 pick a category and its background, larger values show the favourites
     * list.
     */
    int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the page to portrait, so a rotation never recreates the activity and never repeats
        // this setup.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_books_view);
        frameLayout = (FrameLayout) findViewById(R.id.root);
        listView = (ListView) findViewById(R.id.listView);
        databaseAccess = DatabaseAccess.getInstance(this);
        // Opened here because the language lookups further down in onCreate use this same
        // instance.
        databaseAccess.open();
        linearLayout = (LinearLayout) findViewById(R.id.root2);
        // Forces en-US as the default locale and in the application resources. The menu labels
        // below are then set by hand from the language stored in the database, not from the device
        // locale.
        Locale locale = new Locale("en", "US");
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        context = this;
        context.getApplicationContext().getResources()
                .updateConfiguration(config, null);
        // Must run before root, toolbar and contentHamburger are used; addView on root just below
        // would otherwise hit a null field.
        ButterKnife.inject(this);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            // Clears the action bar title so that only the header text view shows the page title.
            getSupportActionBar().setTitle(null);
        }
        // The menu is inflated without a parent and then added to root, so it lies over the page
        // content inside that FrameLayout.
        View guillotineMenu = LayoutInflater.from(this).inflate(R.layout.guillotine, null);
        root.addView(guillotineMenu);
        // setClosedOnStart(true) starts the menu hidden, so its open flag is false until the user
        // opens it. onBackPressed depends on that flag.
        build = new GuillotineAnimation.GuillotineBuilder(guillotineMenu,
                guillotineMenu.findViewById(R.id.guillotine_hamburger), contentHamburger, listView)
                .setStartDelay(RIPPLE_DURATION)
                .setActionBarViewForAnimation(toolbar)
                .setClosedOnStart(true)
                .build();
        // for Go to Main page.
        ImageView category = (ImageView) findViewById(R.id.libarary);
        // Opens MainActivity with the fade transition; the label next to the icon does the same,
        // so either one works as the target. Any exception from startActivity is swallowed, and
        // the transition call still runs.
        category.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(BooksView.this, MainActivity.class);
                try {
                    startActivity(in);
                } catch (Exception e) {
                }
                overridePendingTransition(R.anim.fade, R.anim.hold);
            }
        });
        TextView t = (TextView) findViewById(R.id.librarytext);
        t.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(BooksView.this, MainActivity.class);
                try {
                    startActivity(in);
                } catch (Exception e) {
                }
                overridePendingTransition(R.anim.fade, R.anim.hold);
            }
        });
        // for go to faverit activity
        ImageView faverit = (ImageView) findViewById(R.id.star);
        // The star icon and its label both open the favourites activity in the same way.
        faverit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(BooksView.this, favoritActivity.class);
                try {
                    startActivity(in);
                } catch (Exception e) {
                }
                overridePendingTransition(R.anim.fade, R.anim.hold);
            }
        });
        TextView startext = (TextView) findViewById(R.id.starText);
        startext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(BooksView.this, favoritActivity.class);
                try {
                    startActivity(in);
                } catch (Exception e) {
                }
                overridePendingTransition(R.anim.fade, R.anim.hold);
            }
        });
        // for go to about us activity
        ImageView aboutUs = (ImageView) findViewById(R.id.user);
        aboutUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the language from the database on every click instead of caching it. A
                // stored value other than "English" or "Persian" makes the click do nothing.
                databaseAccess = DatabaseAccess.getInstance(BooksView.this);
                databaseAccess.open();
                if (databaseAccess.getLanguage().equals("English")) {
                    Intent in = new Intent(BooksView.this, AboutUsActivity.class);
                    try {
                        startActivity(in);
                    } catch (Exception e) {
                    }
                    overridePendingTransition(R.anim.fade, R.anim.hold);
                } else if (databaseAccess.getLanguage().equals("Persian")) {
                    Intent in = new Intent(BooksView.this, About_us_Persian.class);
                    try {
                        startActivity(in);
                    } catch (Exception e) {
                    }
                    overridePendingTransition(R.anim.fade, R.anim.hold);
                }
            }
        });
        TextView usertext = (TextView) findViewById(R.id.usertext);
        usertext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databaseAccess = DatabaseAccess.getInstance(BooksView.this);
                databaseAccess.open();
                if (databaseAccess.getLanguage().equals("English")) {
                    Intent in = new Intent(BooksView.this, AboutUsActivity.class);
                    try {
                        startActivity(in);
                    } catch (Exception e) {
                    }
                    overridePendingTransition(R.anim.fade, R.anim.hold);
                } else if (databaseAccess.getLanguage().equals("Persian")) {
                    Intent in = new Intent(BooksView.this, About_us_Persian.class);
                    try {
                        startActivity(in);
                    } catch (Exception e) {
                    }
                    overridePendingTransition(R.anim.fade, R.anim.hold);
                }
            }
        });
        // The settings icon and its label both open SettingActivity; the language plays no part in
        // the choice.
        ImageView setting = (ImageView) findViewById(R.id.setting);
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(BooksView.this, SettingActivity.class);
                try {
                    startActivity(in);
                } catch (Exception e) {
                }
                overridePendingTransition(R.anim.fade, R.anim.hold);
            }
        });
        TextView settingt = (TextView) findViewById(R.id.settingtext);
        settingt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(BooksView.this, SettingActivity.class);
                try {
                    startActivity(in);
                } catch (Exception e) {
                }
                overridePendingTransition(R.anim.fade, R.anim.hold);
            }
        });
        //go to guide Activity in English and persian language
        ImageView guide = (ImageView) findViewById(R.id.rahnamaImgId);
        guide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //find out about language on Database and from it will find the correct Activity
                databaseAccess = DatabaseAccess.getInstance(BooksView.this);
                databaseAccess.open();
                // Each language has its own intro activity; the same check is repeated for the
                // guide label below.
                if (databaseAccess.getLanguage().equals("English")) {
                    Intent in = new Intent(BooksView.this, MyIntro.class);
                    try {
                        startActivity(in);
                    } catch (Exception e) {
                    }
                    overridePendingTransition(R.anim.fade, R.anim.hold);
                } else if (databaseAccess.getLanguage().equals("Persian")) {
                    Intent in = new Intent(BooksView.this, MyIntro_Persian.class);
                    try {
                        startActivity(in);
                    } catch (Exception e) {
                    }
                    overridePendingTransition(R.anim.fade, R.anim.hold);
                }
            }
        });
        TextView rahnama_text = (TextView) findViewById(R.id.guideText);
        rahnama_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //find out about language on Database and from it will find the correct Activity
                databaseAccess = DatabaseAccess.getInstance(BooksView.this);
                databaseAccess.open();
                if (databaseAccess.getLanguage().equals("English")) {
                    Intent in = new Intent(BooksView.this, MyIntro.class);
                    try {
                        startActivity(in);
                    } catch (Exception e) {
                    }
                    overridePendingTransition(R.anim.fade, R.anim.hold);
                } else if (databaseAccess.getLanguage().equals("Persian")) {
                    Intent in = new Intent(BooksView.this, MyIntro_Persian.class);
                    try {
                        startActivity(in);
                    } catch (Exception e) {
                    }
                    overridePendingTransition(R.anim.fade, R.anim.hold);
                }
            }
        });
        // ask before exit.
        ImageView Exit = (ImageView) findViewById(R.id.ExitPic);
        // Shows a confirmation dialog that cannot be dismissed by touching outside, so the user
        // must pick a button. "yes" calls finishAffinity, which finishes this activity and those
        // below it in the task that share its affinity; "no" only cancels the dialog.
        Exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databaseAccess = DatabaseAccess.getInstance(BooksView.this);
                databaseAccess.open();
                if (databaseAccess.getLanguage().equals("English")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(BooksView.this);
                    builder.setMessage("Are you sure you want to exit?");
                    builder.setCancelable(false);
                    builder.setPositiveButton(
                            "yes",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    finishAffinity();
                                }
                            });
                    builder.setNegativeButton(
                            "no",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                } else if (databaseAccess.getLanguage().equals("Persian")) {
                    // Same dialog as the English branch, built with the strings for the Persian
                    // setting.
                    AlertDialog.Builder builder = new AlertDialog.Builder(BooksView.this);
                    builder.setMessage("\u0622\u06cc\u0627 \u0642\u0635\u062f  \u062e\u0631\u0648\u062c \u0627\u0632 \u0628\u0631\u0646\u0627\u0645\u0647 \u0631\u0627 \u062f\u0627\u0631\u06cc\u062f \u061f");
                    builder.setCancelable(false);
                    builder.setPositiveButton(
                            "\u0628\u0644\u0647",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    finishAffinity();
                                }
                            });
                    builder.setNegativeButton(
                            "\u062e\u06cc\u0631",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }
            }
        });
        // The exit label repeats the icon's dialog logic, so both targets behave the same.
        TextView exit_text = (TextView) findViewById(R.id.Exittext);
        exit_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databaseAccess = DatabaseAccess.getInstance(BooksView.this);
                databaseAccess.open();
                if (databaseAccess.getLanguage().equals("English")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(BooksView.this);
                    builder.setMessage("Are you sure you want to exit?");
                    builder.setCancelable(false);
                    builder.setPositiveButton(
                            "yes",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    finishAffinity();
                                }
                            });
                    builder.setNegativeButton(
                            "no",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                } else if (databaseAccess.getLanguage().equals("Persian")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(BooksView.this);
                    builder.setMessage("\u0622\u06cc\u0627 \u0642\u0635\u062f  \u062e\u0631\u0648\u062c \u0627\u0632 \u0628\u0631\u0646\u0627\u0645\u0647 \u0631\u0627 \u062f\u0627\u0631\u06cc\u062f \u061f");
                    builder.setCancelable(false);
                    builder.setPositiveButton(
                            "\u0628\u0644\u0647",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    finishAffinity();
                                }
                            });
                    builder.setNegativeButton(
                            "\u062e\u06cc\u0631",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }
            }
        });
        canaroTextView = (CanaroTextView) findViewById(R.id.headerTextBooks);
        menuText = (CanaroTextView) findViewById(R.id.menuHeader);
        // set the texts for the current language
        if (databaseAccess.getLanguage().equals("Persian")) {
            canaroTextView.setText("\u06a9\u062a\u0627\u0628\u062e\u0627\u0646\u0647 \u0628\u0647\u0627\u0626\u06cc");
            t.setText("\u0635\u0641\u062d\u0647 \u06cc \u0627\u0635\u0644\u06cc");
            rahnama_text.setText("\u0631\u0627\u0647\u0646\u0645\u0627");
            settingt.setText("\u062a\u0646\u0638\u06cc\u0645\u0627\u062a");
            usertext.setText("\u062f\u0631\u0628\u0627\u0631\u0647 \u0645\u0627");
            startext.setText("\u0639\u0644\u0627\u0642\u0647 \u0645\u0646\u062f\u06cc \u0647\u0627");
            menuText.setText("\u06a9\u062a\u0627\u0628\u062e\u0627\u0646\u0647 \u0628\u0647\u0627\u0626\u06cc");
            exit_text.setText("\u062e\u0631\u0648\u062c");
        } else {
            canaroTextView.setText("BAHAI LIBRARY");
            t.setText("HOME");
            rahnama_text.setText("GUIDE");
            settingt.setText("SETTINGS");
            usertext.setText("ABOUT US");
            startext.setText("FAVOURITES");
            menuText.setText("BAHAI LIBRARY");
        }
        final CardView cardView = (CardView) findViewById(R.id.card_search);
        // The card starts invisible and appears only through the floating button.
        cardView.setVisibility(View.INVISIBLE);
        final ImageView floatingActionButton = (ImageView) findViewById(R.id.floatingActionButton);
        final ImageView tickSearch = (ImageView) findViewById(R.id.iv_bottom_search2);
        final EditText EditTextSearch = (EditText) findViewById(R.id.edit_text_search);
        // Only IME_ACTION_SEARCH is handled. It returns true and consumes the action even when the
        // query is blank. Other actions return false, so their default handling continues.
        EditTextSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    mgr.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    String query = EditTextSearch.getText().toString();
                    // Spaces are removed before the emptiness test, so "   " launches nothing.
                    // Other whitespace, such as a tab, is not removed and counts as text.
                    if (!query.replace(" ", "").isEmpty()) {
                        Intent in = new Intent(BooksView.this, SearchActivityExp.class);
                        in.putExtra("word", query);
                        // Passes the current category or favourites value along with the query
                        // under key "c".
                        in.putExtra("c", position);
                        try {
                            startActivity(in);
                        } catch (Exception e) {
                        }
                        overridePendingTransition(R.anim.fade, R.anim.hold);
                    }
                    return true;
                }
                return false;
            }
        });
        // hide the keyboard and search for the entered text
        tickSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                mgr.hideSoftInputFromWindow(v.getWindowToken(), 0);
                String query = EditTextSearch.getText().toString();
                if (!query.replace(" ", "").isEmpty()) {
                    Intent in = new Intent(BooksView.this, SearchActivityExp.class);
                    in.putExtra("word", query);
                    in.putExtra("c", position);
                    try {
                        startActivity(in);
                    } catch (Exception e) {
                    }
                    overridePendingTransition(R.anim.fade, R.anim.hold);
                }
            }
        });
        iv_bottom_search = (ImageView) findViewById(R.id.iv_bottom_search);
        // Clearing the text on every toggle means a reopened card starts empty. The branches below
        // pick hide, cancel or show depending on the state of mAnimator.
        iv_bottom_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditTextSearch.setText("");
                // Card fully revealed: play the reveal in reverse. When it ends, clear mAnimator,
                // show the floating button again and remove the card from layout.
                if (mAnimator != null && !mAnimator.isRunning()) {
                    mAnimator = mAnimator.reverse();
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
                    // A running animation is cancelled and the method returns early, so the start
                    // call at the end is skipped for this click.
                    if (mAnimator != null && mAnimator.isRunning()) {
                        mAnimator.cancel();
                        return;
                    } else {
                        // No animator yet: build a reveal centred on the card's right edge, 32dp
                        // above its bottom, growing from a 20dp radius to the card's diagonal. For
                        // example, a 300 by 100 px card grows to about 316 px, enough to cover it
                        // from that corner.
                        int cx = cardView.getRight();
                        int cy = cardView.getBottom();
                        float radius = diagonal(cardView.getWidth(), cardView.getHeight());
                        mAnimator =
                                ViewAnimationUtils.createCircularReveal(cardView, cx, cy - DensityUtil.dip2px(BooksView.this, 32.0f), DensityUtil.dip2px(BooksView.this, 20.0f), radius);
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
                }
                // Applies to whichever animator the branches chose, the reverse or the new reveal,
                // and runs it over 1000 ms.
                mAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                mAnimator.setDuration(1000);
                mAnimator.start();
            }
        });
        //when click on floating button show the search card instead
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the card and hides the button, then reuses the search icon's handler. With
                // mAnimator null, as it is after a finished hide or on first use, that click takes
                // the reveal branch.
                cardView.setVisibility(View.VISIBLE);
                floatingActionButton.setVisibility(View.GONE);
                iv_bottom_search.performClick();
            }
        });
        // find out the kind of show list ,it can be a category or favourite
        position = getIntent().getExtras().getInt("id");
        // for change each page background for each section
        switch (position) {
            case 1:
                linearLayout.setBackgroundResource(R.drawable.bab);
                break;
            case 2:
                linearLayout.setBackgroundResource(R.drawable.bahaullah);
                break;
            case 3:
                linearLayout.setBackgroundResource(R.drawable.abdulbaha);
                break;
            case 4:
                linearLayout.setBackgroundResource(R.drawable.shoghi);
                break;
            case 5:
                linearLayout.setBackgroundResource(R.drawable.universal);
                break;
            case 6:
                linearLayout.setBackgroundResource(R.drawable.other);
                break;
        }
        //get book list by Category and by language
        databaseAccess = DatabaseAccess.getInstance(this);
        String lan = databaseAccess.getLanguage();
        int langId;
        if (lan.equals("English")) {
            langId = 1;
        } else {
            langId = 2;
        }
        //if position is in the range of Category ID get in else show the favourite book list.
        if (position <= 6) {
            bookList = databaseAccess.F_selectBookByCategoryAndLanguage(position, langId);
        } else {
            bookList = databaseAccess.selectFavoriveBook(langId);
        }
        bookListAdapter = new BooKListAdapter(BooksView.this, bookList);
        listView.setAdapter(bookListAdapter);
        // Looks up the clicked row's Book and opens its pages by id, narrowing the long id to int.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener's parameter position shadows the field here and is the row index,
                // not the category id.
                Book s = (Book) listView.getItemAtPosition(position);
                startPagesFromBook((int) s.getBookID());
            }
        });
    }

    /**
     * Pythagorean length of the rectangle's diagonal; for example, 300 by 400 gives sqrt(90000 +
     * 160000) = 500. Used as the end radius so the reveal circle covers the whole card from its
     * corner.
     */
    static float diagonal(int width, int height) {
        return (float) Math.sqrt(Math.pow(width, 2) + Math.pow(height, 2));
    }

    /**
     * Does not call the superclass method, so the back key never finishes this activity by itself.
     * It either closes the open menu or starts MainActivity with the fade2 and hold2 transition.
     */
    @Override
    public void onBackPressed() {
        if (build.open) {
            build.close();
        } else {
            Intent in = new Intent(BooksView.this, MainActivity.class);
            try {
                startActivity(in);
            } catch (Exception e) {
            }
            overridePendingTransition(R.anim.fade2, R.anim.hold2);
        }
    }

    /**
     * Opens the page-by-page reader for one book, passing its id as extra "bookid"; launch
     * failures are swallowed like the other navigation calls.
     */
    void startPagesFromBook(int ID) {
        Intent in = new Intent(BooksView.this, BookDetialPageByPage.class);
        in.putExtra("bookid", ID);
        try {
            startActivity(in);
        } catch (Exception e) {
        }
        overridePendingTransition(R.anim.fade, R.anim.hold);
    }
}
