/*
 * Shows a book one page at a time from DatabaseAccess, and lets the reader turn pages with
 * buttons, horizontal swipes or a typed page number. It also carries a slide-in menu, a search
 * card and a two-button favourite and share menu. onCreate builds every view and listener and
 * loads the book's raw pages. Unless the book is marked numbered, it merges short pages through
 * convertToCompleteList into pagesComplete. The zero-based field count marks the page on screen,
 * and each turn writes the new index to the database with setBookLast, so a later normal opening
 * resumes there. Opening with bookid 0 means arriving from a search result: the page holding the
 * found passage is located by its text and the searched word is bolded by convertToBold.
 */
package seldanor;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.os.PowerManager;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SearchView;
import android.widget.TextView;

import seldanor.widget.CanaroTextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.nightonke.boommenu.BoomMenuButton;
import com.nightonke.boommenu.Types.BoomType;
import com.nightonke.boommenu.Types.ButtonType;
import com.nightonke.boommenu.Types.PlaceType;
import com.nightonke.boommenu.Util;

import guillotine.GuillotineAnimation3;

import io.codetail.animation.SupportAnimator;
import io.codetail.animation.ViewAnimationUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BookDetialPageByPage extends ActionBarActivity implements GestureDetector.OnGestureListener {
    /**
     * count is the zero-based index of the page on screen within pagesComplete; the page field
     * displays count + 1.
     */
    int bookId, count, lastIndexOfWord, firstIndexOfWord, countPgaes, textSize;
    /**
     * Zero-based index of the last page read, loaded from the database for bookId and written back
     * on each page turn.
     */
    private int last;
    AlertDialog dialog;
    /**
     * fromSearch is set only when the activity opens with bookid 0, and makes the first display
     * the bolded search result instead of the saved page.
     */
    boolean fromSearch, PageBoolean;
    String StayOn;
    AutoCompleteTextView pageNumber;
    /**
     * Page rows of the book, read only on the search path to take the text of the pages around the
     * found one.
     */
    List<Page> pagesM;
    /**
     * Parts of the searchedWord extra split on '@': book name, page text and one-based page id.
     */
    String[] result;
    String bookNametitle, Searched, wordSearched, text, before, after, theme, like;
    private TextView textView;
    ScrollView scrollView;
    /**
     * pages holds the raw page texts from the database; pagesComplete is what is shown and
     * counted, either that same list for a numbered book or the merged list from
     * convertToCompleteList.
     */
    List<String> pages, pagesComplete;
    private ClipboardManager myClipboard;
    private ClipData myClip;
    Book book;
    ImageButton im, textSelect;
    Context context;
    private boolean init = false;
    DatabaseAccess databaseAccess;
    GestureDetector gestureScanner;
    private int swipe_Min_Velocity = 100;
    private int swipe_Min_Distance = 50;
    /**
     * Held only while the stay-on setting is 1; released in onDestroy and replaced when Back
     * closes the menu.
     */
    protected PowerManager.WakeLock mWakeLock;
    int pink = Color.rgb(255, 180, 255);

    LinearLayout linear_forSnack;

    int appColor = Color.rgb(250, 248, 239);

    CanaroTextView canaroTextView, menuText;
    /**
     * Slide-in menu; its open flag decides what Back does.
     */
    GuillotineAnimation3 build;
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    private ImageView iv_bottom_search;
    /**
     * Start delay handed to the menu animation builder.
     */
    private static final long RIPPLE_DURATION = 200;
    private BoomMenuButton boomMenuButton;
    @InjectView(R.id.root)
    FrameLayout root;
    @InjectView(R.id.content_hamburger)
    View contentHamburger;
    private SearchView searchView;

    /**
     * Circular reveal of the search card. Null means the card is closed with nothing animating;
     * the bottom search icon creates, reverses or cancels it depending on this state.
     */
    private SupportAnimator mAnimator;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title removal and full-screen flags come before setContentView, since window
        // features must be requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_book_detial_page_by_page);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The database is opened here and used throughout the activity; several click handlers
        // fetch it again through getInstance before reading from it.
        databaseAccess = DatabaseAccess.getInstance(this);
        databaseAccess.open();
        linear_forSnack = (LinearLayout) findViewById(R.id.LinearLay_BookDetail_id);
        // Forces US English as the default locale and in the application resource configuration
        // before any text is set.
        Locale locale = new Locale("en", "US");
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        context = this;
        context.getApplicationContext().getResources().updateConfiguration(config, null);
        pageNumber = (AutoCompleteTextView) findViewById(R.id.page_number);
        textView = (TextView) findViewById(R.id.page_book);
        String language = databaseAccess.getLanguage();
        LinearLayout pageNumberLayout = (LinearLayout) findViewById(R.id.linearr);
        // The language is read once here for layout; for Persian the page text reads right to left
        // and aligns right, and the page number row is mirrored, while any other value keeps the
        // default direction.
        if (language.equals("Persian")) {
            textView.setTextDirection(View.TEXT_DIRECTION_ANY_RTL);
            textView.setGravity(Gravity.RIGHT);
            pageNumberLayout.setLayoutDirection(FrameLayout.LAYOUT_DIRECTION_RTL);
            textView.setTextDirection(View.TEXT_DIRECTION_RTL);
        }

        boomMenuButton = (BoomMenuButton) findViewById(R.id.boom);
        // Must run after setContentView so toolbar, root and contentHamburger can be found; root
        // is used straight after to host the menu.
        ButterKnife.inject(this);

        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setTitle(null);
        }
        // The menu layout is inflated without a parent and added last to the root frame, so it is
        // drawn above the page content.
        View guillotineMenu = LayoutInflater.from(this).inflate(R.layout.guillotine, null);
        root.addView(guillotineMenu);

        // The builder links the menu to its two hamburger views, the boom button, the database and
        // the page text view; setClosedOnStart makes it start closed.
        build = new GuillotineAnimation3.GuillotineBuilder(guillotineMenu, guillotineMenu.findViewById(R.id.guillotine_hamburger), contentHamburger, boomMenuButton, databaseAccess, textView, this)
                .setStartDelay(RIPPLE_DURATION)
                .setActionBarViewForAnimation(toolbar)
                .setClosedOnStart(true)
                .build();
        ImageView menuButton = (ImageView) findViewById(R.id.guillotine_hamburger);
        // The close button inside the menu refreshes the page field with the page on screen before
        // closing.
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageNumber.setText("" + (count + 1));
                build.close();
            }
        });
        ImageView category = (ImageView) findViewById(R.id.libarary);
        // Each menu entry has an icon and a text label that start the same screen with the same
        // fade transition; if starting the activity throws, the error is swallowed and the
        // transition is still applied.
        category.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(BookDetialPageByPage.this, MainActivity.class);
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
                Intent in = new Intent(BookDetialPageByPage.this, MainActivity.class);
                try {
                    startActivity(in);
                } catch (Exception e) {
                }
                overridePendingTransition(R.anim.fade, R.anim.hold);
            }
        });
        ImageView faverit = (ImageView) findViewById(R.id.star);
        faverit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(BookDetialPageByPage.this, favoritActivity.class);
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
                Intent in = new Intent(BookDetialPageByPage.this, favoritActivity.class);
                try {
                    startActivity(in);
                } catch (Exception e) {
                }
                overridePendingTransition(R.anim.fade, R.anim.hold);
            }
        });
        ImageView aboutUs = (ImageView) findViewById(R.id.user);
        // About and guide entries reopen the database and pick the English or Persian screen from
        // the stored language; any other language value does nothing.
        aboutUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databaseAccess = DatabaseAccess.getInstance(BookDetialPageByPage.this);
                databaseAccess.open();

                if (databaseAccess.getLanguage().equals("English")) {
                    Intent in = new Intent(BookDetialPageByPage.this, AboutUsActivity.class);
                    try {
                        startActivity(in);
                    } catch (Exception e) {
                    }
                    overridePendingTransition(R.anim.fade, R.anim.hold);

                } else {
                    if (databaseAccess.getLanguage().equals("Persian")) {
                        Intent in = new Intent(BookDetialPageByPage.this, About_us_Persian.class);
                        try {
                            startActivity(in);
                        } catch (Exception e) {
                        }
                        overridePendingTransition(R.anim.fade, R.anim.hold);
                    }
                }
            }
        });
        TextView usertext = (TextView) findViewById(R.id.usertext);
        usertext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databaseAccess = DatabaseAccess.getInstance(BookDetialPageByPage.this);
                databaseAccess.open();
                if (databaseAccess.getLanguage().equals("English")) {
                    Intent in = new Intent(BookDetialPageByPage.this, AboutUsActivity.class);
                    try {
                        startActivity(in);
                    } catch (Exception e) {
                    }
                    overridePendingTransition(R.anim.fade, R.anim.hold);
                } else {
                    if (databaseAccess.getLanguage().equals("Persian")) {
                        Intent in = new Intent(BookDetialPageByPage.this, About_us_Persian.class);
                        try {
                            startActivity(in);
                        } catch (Exception e) {
                        }
                        overridePendingTransition(R.anim.fade, R.anim.hold);
                        databaseAccess.close();
                    }
                }
            }
        });
        ImageView setting = (ImageView) findViewById(R.id.setting);
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(BookDetialPageByPage.this, SettingActivity.class);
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
                Intent in = new Intent(BookDetialPageByPage.this, SettingActivity.class);
                try {
                    startActivity(in);
                } catch (Exception e) {
                }
                overridePendingTransition(R.anim.fade, R.anim.hold);
            }
        });
        ImageView guide = (ImageView) findViewById(R.id.rahnamaImgId);
        guide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databaseAccess = DatabaseAccess.getInstance(BookDetialPageByPage.this);
                databaseAccess.open();
                if (databaseAccess.getLanguage().equals("English")) {
                    Intent in = new Intent(BookDetialPageByPage.this, MyIntro.class);
                    try {
                        startActivity(in);
                    } catch (Exception e) {
                    }
                    overridePendingTransition(R.anim.fade, R.anim.hold);
                } else if (databaseAccess.getLanguage().equals("Persian")) {
                    Intent in = new Intent(BookDetialPageByPage.this, MyIntro_Persian.class);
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

                databaseAccess = DatabaseAccess.getInstance(BookDetialPageByPage.this);
                databaseAccess.open();
                if (databaseAccess.getLanguage().equals("English")) {
                    Intent in = new Intent(BookDetialPageByPage.this, MyIntro.class);
                    try {
                        startActivity(in);
                    } catch (Exception e) {
                    }
                    overridePendingTransition(R.anim.fade, R.anim.hold);
                } else if (databaseAccess.getLanguage().equals("Persian")) {
                    Intent in = new Intent(BookDetialPageByPage.this, MyIntro_Persian.class);
                    try {
                        startActivity(in);
                    } catch (Exception e) {
                    }
                    overridePendingTransition(R.anim.fade, R.anim.hold);
                }

            }
        });
        ImageView Exit = (ImageView) findViewById(R.id.ExitPic);
        // Exit asks for confirmation in the stored language. The dialog cannot be dismissed with
        // Back or an outside tap. Yes calls finishAffinity, which finishes this activity and those
        // below it in the task that share its affinity.
        Exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databaseAccess = DatabaseAccess.getInstance(BookDetialPageByPage.this);
                databaseAccess.open();
                if (databaseAccess.getLanguage().equals("English")) {
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(BookDetialPageByPage.this);
                    builder.setMessage("Are you sure you want to exit?");
                    builder.setCancelable(false);
                    builder.setPositiveButton("yes", new
                            DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    finishAffinity();

                                }
                            });
                    builder.setNegativeButton("no", new
                            DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });
                    android.support.v7.app.AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                } else if (databaseAccess.getLanguage().equals("Persian")) {
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(BookDetialPageByPage.this);
                    builder.setMessage("آیا قصد  خروج از برنامه را دارید ؟");
                    builder.setCancelable(false);
                    builder.setPositiveButton("بله", new
                            DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    finishAffinity();

                                }
                            });
                    builder.setNegativeButton("خیر", new
                            DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });
                    android.support.v7.app.AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }
            }
        });
        final TextView exit_text = (TextView) findViewById(R.id.Exittext);
        exit_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                databaseAccess = DatabaseAccess.getInstance(BookDetialPageByPage.this);
                databaseAccess.open();
                if (databaseAccess.getLanguage().equals("English")) {
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(BookDetialPageByPage.this);
                    builder.setMessage("Are you sure you want to exit?");
                    builder.setCancelable(false);
                    builder.setPositiveButton("yes", new
                            DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    finishAffinity();

                                }
                            });
                    builder.setNegativeButton("no", new
                            DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });
                    android.support.v7.app.AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                } else if (databaseAccess.getLanguage().equals("Persian")) {
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(BookDetialPageByPage.this);
                    builder.setMessage("آیا قصد  خروج از برنامه را دارید ؟");
                    builder.setCancelable(false);
                    builder.setPositiveButton("بله", new
                            DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    finishAffinity();

                                }
                            });
                    builder.setNegativeButton("خیر", new
                            DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });
                    android.support.v7.app.AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }
            }
        });
        canaroTextView = (CanaroTextView) findViewById(R.id.headerTextDetail);
        menuText = (CanaroTextView) findViewById(R.id.menuHeader);
        // Header and menu labels follow the stored language: Persian labels and a right-to-left,
        // right-aligned page for Persian, English labels for anything else.
        if (databaseAccess.getLanguage().equals("Persian")) {
            canaroTextView.setText("کتابخانه بهائی");
            t.setText("صفحه ی اصلی");
            rahnama_text.setText("راهنما");
            settingt.setText("تنظیمات");
            usertext.setText("درباره ما");
            startext.setText("علاقه مندی ها");
            menuText.setText("کتابخانه بهائی");
            textView.setGravity(Gravity.RIGHT);
            exit_text.setText("خروج");
            try {
                textView.setLayoutDirection(LinearLayout.LAYOUT_DIRECTION_RTL);
            } catch (Exception e) {
            }
        } else {
            canaroTextView.setText("BAHAI LIBRARY");
            t.setText("HOME");
            rahnama_text.setText("GUIDE");
            settingt.setText("SETTINGS");
            usertext.setText("ABOUT US");
            startext.setText("FAVOURITES");
            menuText.setText("BAHAI LIBRARY");
        }
        // The search card starts hidden; the round button reveals it and the bottom search icon
        // hides it again.
        final CardView cardView = (CardView) findViewById(R.id.card_search);
        cardView.setVisibility(View.INVISIBLE);
        final ImageView floatingActionButton = (ImageView) findViewById(R.id.floatingActionButton);
        final ImageView tickSearch = (ImageView) findViewById(R.id.iv_bottom_search2);
        final EditText EditTextSearch = (EditText) findViewById(R.id.edit_text_search);
        // The keyboard's search action hides the keyboard and, when the query has any character
        // other than spaces, opens the search screen with the query as word and the current bookId
        // as b. The action is reported as handled even for a blank query.
        EditTextSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager mgr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    mgr.hideSoftInputFromWindow(v.getWindowToken(), 0);

                    if (!EditTextSearch.getText().toString().replace(" ", "").isEmpty()) {
                        Intent in = new Intent(BookDetialPageByPage.this, SearchActivityExp.class);
                        String query = EditTextSearch.getText().toString();
                        in.putExtra("word", query);
                        in.putExtra("b", bookId);
                        try {
                            // finish() comes first, so this page is not left on the back stack
                            // under the search screen.
                            finish();
                            startActivity(in);
                        } catch (Exception e) {
                        }
                        overridePendingTransition(R.anim.fade, R.anim.hold);
                    }
                    handled = true;
                }
                return handled;
            }
        });
        // The tick icon does the same as the keyboard search action, without the handled result.
        tickSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager mgr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                mgr.hideSoftInputFromWindow(v.getWindowToken(), 0);

                if (!EditTextSearch.getText().toString().replace(" ", "").isEmpty()) {
                    Intent in = new Intent(BookDetialPageByPage.this, SearchActivityExp.class);
                    String query = EditTextSearch.getText().toString();
                    in.putExtra("word", query);
                    in.putExtra("b", bookId);
                    try {
                        finish();
                        startActivity(in);
                    } catch (Exception e) {
                    }
                    overridePendingTransition(R.anim.fade, R.anim.hold);
                }
            }
        });
        iv_bottom_search = (ImageView) findViewById(R.id.iv_bottom_search);
        // Toggles the search card and clears the query on every press. An idle animator is
        // reversed to close the card, and its end listener hides the card, shows the round button
        // and clears mAnimator. A running animator is cancelled and nothing new starts. With no
        // animator, a new reveal opens the card.
        iv_bottom_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditTextSearch.setText("");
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
                    if (mAnimator != null) {
                        mAnimator.cancel();
                        return;
                    } else {
                        // The reveal is centred on the card's right edge, dip2px(32) above its
                        // bottom. It starts at a radius of dip2px(20) and ends at the card's
                        // diagonal, so the circle ends up covering the whole card.
                        int cx = cardView.getRight();
                        int cy = cardView.getBottom();
                        float radius = revealRadius(cardView.getWidth(), cardView.getHeight());
                        mAnimator =
                                ViewAnimationUtils.createCircularReveal(cardView, cx, cy - DensityUtil.dip2px(BookDetialPageByPage.this, 32), DensityUtil.dip2px(BookDetialPageByPage.this, 20), radius);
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
                // Both the opening reveal and the reversed one run for 1000 ms with ease in and
                // out.
                mAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                mAnimator.setDuration(1000);
                mAnimator.start();

            }

        });
        // Shows the card and hides the round button first. The simulated press on the bottom
        // search icon then, with no animation pending, finds mAnimator null and plays the opening
        // reveal.
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardView.setVisibility(View.VISIBLE);
                floatingActionButton.setVisibility(View.GONE);
                iv_bottom_search.performClick();

            }

        });
        Intent i = getIntent();
        // A missing bookid reads as 0, which is the value that selects the search-result path
        // below.
        bookId = i.getExtras().getInt("bookid");
        last = databaseAccess.getBookLast(bookId);
        bookNametitle = databaseAccess.getBookName(bookId);
        setTitle(bookNametitle);
        book = databaseAccess.selectBookById(bookId);
        List<String> TextSize = databaseAccess.getSettingSize();
        // The first stored setting is the text size, held as a number in a string.
        textSize = Integer.parseInt(TextSize.get(0));
        StayOn = databaseAccess.getStayOn();
        theme = databaseAccess.getTheme();
        // A stay-on value of 1 keeps the screen on, possibly dimmed, through a wake lock until
        // onDestroy, or until Back closes the menu and the setting is read again.
        if (Integer.parseInt(StayOn) == 1) {
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            mWakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag");
            mWakeLock.acquire();
        }
        // One detector receives touches from all the views below, so a fling over any of them
        // reaches onFling and may turn the page through omid.
        gestureScanner = new GestureDetector(this);

        // Each listener returns the detector's result; when that is true the view's own touch
        // handling for the event is skipped.
        findViewById(R.id.root).setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return gestureScanner.onTouchEvent(event);
            }

        });
        findViewById(R.id.page_book).setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return gestureScanner.onTouchEvent(event);
            }
        });
        findViewById(R.id.linearr).setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return gestureScanner.onTouchEvent(event);
            }
        });
        findViewById(R.id.page_scroll).setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return gestureScanner.onTouchEvent(event);
            }

        });
        findViewById(R.id.book_page_by_page).setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return gestureScanner.onTouchEvent(event);
            }

        });
        findViewById(R.id.LinearLay_BookDetail_id).setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return gestureScanner.onTouchEvent(event);
            }

        });
        findViewById(R.id.l11).setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return gestureScanner.onTouchEvent(event);
            }

        });
        findViewById(R.id.root2).setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return gestureScanner.onTouchEvent(event);
            }

        });
        // The first page is the default; the search path below may move count to the page holding
        // the result.
        count = 0;
        // On the search path, the real bookId is looked up by the book name from the extra, and
        // the title and page lists are reloaded for it.
        if (bookId == 0) {
            fromSearch = true;
            Searched = i.getExtras().getString("searchedWord");
            wordSearched = i.getStringExtra("word");
            result = Searched.split("@");
            String bookname = result[0];
            String page = result[1];
            int myId = Integer.parseInt(result[2]);
            Log.i("-Detail", "Page:  " + myId);
            List<String> bookIdList = databaseAccess.getBookIdByName(bookname);
            // The first book with a matching name is taken; get(0) needs at least one match.
            bookId = Integer.parseInt(bookIdList.get(0));
            bookNametitle = databaseAccess.getBookName(bookId);
            setTitle(bookNametitle);
            pages = databaseAccess.getPagesFromBookID(bookId);
            pagesM = databaseAccess.selectAllPageByBookID(bookId);
            // myPage keeps every line of the found text except the last, unless there is only one.
            // For example, lines a, b, c give a and b; lines a, b give just a; a single line a
            // stays a.
            String[] pagesWpage = page.split("\n");
            int num = pagesWpage.length;
            String myPage = pagesWpage[0];
            for (int j = 1; j < num - 1; j++) {
                myPage = myPage + "\n" + pagesWpage[j];
            }

            // pagesComplete is built here so it can be searched; the same numbered-or-merged
            // choice is made again after this branch for both paths.
            if (databaseAccess.isBookNumbered(bookId)) {
                pagesComplete = pages;
                Log.i("-detail", " is" + pagesComplete.size());
            } else {
                pagesComplete = convertToCompleteList(pages);
                Log.i("-detail", " no" + pagesComplete.size());
            }
            // myId is one-based, so the previous page is pagesM index myId - 2 and the next is
            // index myId; at either end of the book the missing side becomes empty. Example: myId
            // 3 takes the tail of pagesM[1] and the head of pagesM[3].
            if (myId > 1) {

                before = pagesM.get(myId - 2).getContentPage(); // last 15 characters of the previous page
                if (before.length() > 15)
                    before = before.substring(before.length() - 15, before.length());

            } else
                before = "";
            if (myId < pagesM.size()) {
                after = pagesM.get(myId).getContentPage(); // first 15 characters of the next page
                if (after.length() > 15)
                    after = after.substring(0, 15);

            } else

                after = "";
            // Merged pages are joined with newlines, so the passage is searched together with its
            // neighbours' edges joined the same way. Each page is tried with before+page+after,
            // then page+after, then before+page, and the loop stops at the first page where any of
            // them matches.
            for (int index = 0; index < pagesComplete.size(); index++) {

                if (pagesComplete.get(index).contains(before + "\n" + myPage + "\n" + after)) {
                    count = index;
                    break;
                } else if (pagesComplete.get(index).contains(myPage + "\n" + after)) {
                    count = index;
                    break;
                } else if (pagesComplete.get(index).contains(before + "\n" + myPage)) {
                    count = index;
                    break;
                }
            }
            // If nothing matched, or the match was the first page, the bare passage is searched
            // and the first page containing it wins. With no hit at all, count stays 0.
            if (count == 0) {
                for (int index = 0; index < pagesComplete.size(); index++) {
                    if (pagesComplete.get(index).contains(myPage)) {
                        count = index;
                        break;
                    }
                }

            }


        } else {
            pages = databaseAccess.getPagesFromBookID(bookId);

        }
        // Numbered books are shown page for page; other books get the merged list.
        if (databaseAccess.isBookNumbered(bookId)) {
            pagesComplete = pages;
            Log.i("-detail", " is");
        } else {
            pagesComplete = convertToCompleteList(pages);
            Log.i("-detail", " no");
        }

        scrollView = (ScrollView) findViewById(R.id.page_scroll);
        textView.setTextSize(textSize);
        scrollView.setBackgroundColor(appColor);
        root.setBackgroundColor(appColor);
        // The first display for the search path; the normal path replaces it with the saved page
        // below.
        text = pagesComplete.get(count);
        pageNumber.setText("" + (count + 1));

        if (fromSearch) {
            // Every case-insensitive occurrence of the searched word is bolded. Newlines become
            // <br /> because Html.fromHtml treats plain line breaks as spaces.
            String lastText = convertToBold(text, wordSearched);

            Spanned sourceString = Html.fromHtml(lastText.replace("\n", "<br />"));
            textView.setText(sourceString);
        }

        if (!fromSearch) {
            String lan = databaseAccess.getLanguage();
            Log.i("bookLast", "last is : " + bookId);
            // The normal path resumes at the saved page and makes it current; unless that page is
            // the first, a snackbar in the stored language notes the resume.
            text = pagesComplete.get(last);
            textView.setText(text);
            pageNumber.setText("" + (last + 1));
            count = last;

            if (last != 0) {
                if (lan.equals("English")) {
                    Snackbar snackbar = Snackbar.make(linear_forSnack, "This is the page you were last reading.", Snackbar.LENGTH_LONG);
                    snackbar.show();
                    snackbar.getView().setBackgroundColor(Color.parseColor("#FFFFF2A5"));
                    TextView txt_snack = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
                    txt_snack.setGravity(Gravity.CENTER);
                    txt_snack.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);

                    txt_snack.setTextColor(Color.parseColor("#FF000000"));
                }
                if (lan.equals("Persian")) {
                    Snackbar snackbar = Snackbar.make(linear_forSnack, "شما آخرین بار این صفحه را میخواندید.", Snackbar.LENGTH_LONG);
                    snackbar.show();
                    snackbar.getView().setBackgroundColor(Color.parseColor("#FFFFF2A5"));
                    TextView txt_snack = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
                    txt_snack.setGravity(Gravity.CENTER);
                    txt_snack.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);


                    txt_snack.setTextColor(Color.parseColor("#FF000000"));
                }
            }
        }
        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Clicking the field jumps to the number typed in it. A number from 1 to the page total,
        // other than the current page, shows that page, moves count and saves it as last. Zero or
        // a number above the total resets the field and shows the total in a snackbar. Example
        // with 120 pages on page 5: 7 shows index 6, 5 does nothing, 121 puts 5 back in the field.
        pageNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!pageNumber.getText().equals("")) {
                    String i = String.valueOf(pageNumber.getText());
                    // Spaces-only input is skipped; any other text is parsed as an integer.
                    if (!i.replace(" ", "").equals("")) {
                        int ii = Integer.parseInt(i);
                        if (ii <= pagesComplete.size() && ii != 0 && ii != count + 1)
                        {
                            try {

                                View myView = findViewById(R.id.page_book);
                                Animation fadeIn = new AlphaAnimation(0, 1);
                                fadeIn.setInterpolator(new DecelerateInterpolator());
                                fadeIn.setDuration(2000);
                                // Replays a 2000 ms fade-in on the page view for the new text.
                                myView.setVisibility(View.GONE);
                                myView.setVisibility(View.VISIBLE);
                                myView.setAnimation(fadeIn);
                                textView.setText(pagesComplete.get(ii - 1));
                                count = ii - 1;
                                // A new page is shown from its top.
                                scrollView.scrollTo(0, 0);
                                pageNumber.clearFocus();
                                InputMethodManager mgr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                mgr.hideSoftInputFromWindow(pageNumber.getWindowToken(), 0);
                                last = count;
                                databaseAccess.setBookLast(last, bookId);
                            } catch (Exception e) {
                            }
                        }
                        if (ii > pagesComplete.size() || ii == 0) {
                            try {
                                pageNumber.setText("");
                                pageNumber.setText("" + (count + 1));
                                pageNumber.clearFocus();
                                InputMethodManager mgr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                mgr.hideSoftInputFromWindow(pageNumber.getWindowToken(), 0);
                            } catch (Exception e) {
                            }
                            // The snackbar names the page total; for a language other than English
                            // or Persian, only the field reset happens.
                            String currentLanguage = databaseAccess.getLanguage();
                            if (currentLanguage.equals("English")) {
                                try {
                                    Snackbar snackbar = Snackbar.make(linear_forSnack, "The total page of this book " + pagesComplete.size() + ", you should insert less number than that! ", Snackbar.LENGTH_LONG);
                                    snackbar.show();
                                    snackbar.getView().setBackgroundColor(Color.parseColor("#FFFFF2A5"));
                                    TextView txt_snack = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
                                    txt_snack.setGravity(Gravity.CENTER);
                                    txt_snack.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                                    txt_snack.setTextColor(Color.parseColor("#FF000000"));
                                } catch (Exception e) {
                                }
                            } else {
                                if (currentLanguage.equals("Persian")) {
                                    try {
                                        Snackbar snackbar = Snackbar.make(linear_forSnack, "تعداد کل صفحات این کتاب " + pagesComplete.size() + " است. شماره ی وارد شده اشتباه می باشد.", Snackbar.LENGTH_LONG);
                                        snackbar.show();
                                        snackbar.getView().setBackgroundColor(Color.parseColor("#FFFFF2A5"));
                                        TextView txt_snack = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
                                        txt_snack.setGravity(Gravity.CENTER);
                                        txt_snack.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                                        txt_snack.setTextColor(Color.parseColor("#FF000000"));
                                    } catch (Exception e) {

                                    }
                                }
                            }
                        }

                    }
                }
            }
        });
        ImageView next = (ImageView) findViewById(R.id.next2);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing on the last page. The field gets count + 2 because count is raised
                // only afterwards: from count 4 the screen shows index 5, the field reads 6 and
                // count becomes 5.
                if (count != pagesComplete.size() - 1) {
                    View myView = findViewById(R.id.page_book);
                    Animation fadeIn = new AlphaAnimation(0, 1);
                    fadeIn.setInterpolator(new DecelerateInterpolator());
                    fadeIn.setDuration(2000);
                    myView.setVisibility(View.GONE);
                    myView.setVisibility(View.VISIBLE);
                    myView.setAnimation(fadeIn);
                    textView.setText(pagesComplete.get(count + 1));
                    // last takes the new page's index before count changes, so the database holds
                    // the page now on screen.
                    last = count + 1;
                    databaseAccess = DatabaseAccess.getInstance(BookDetialPageByPage.this);
                    databaseAccess.setBookLast(last, bookId);
                    int m = count + 1 + 1;
                    pageNumber.setText("" + m);
                    count++;
                    Log.i("o", "c : " + count);
                    scrollView.scrollTo(0, 0);
                    pageNumber.clearFocus();
                }
            }
        });
        ImageView prev = (ImageView) findViewById(R.id.prev2);
        prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing on the first page. The field gets count, which is the one-based
                // number of the page before: from count 4 the screen shows index 3, the field
                // reads 4 and count becomes 3. This fade lasts 1000 ms, half the forward one.
                if (count != 0) {
                    View myView = findViewById(R.id.page_book);
                    Animation fadeIn = new AlphaAnimation(0, 1);
                    fadeIn.setInterpolator(new DecelerateInterpolator());
                    fadeIn.setDuration(1000);
                    myView.setVisibility(View.GONE);
                    myView.setVisibility(View.VISIBLE);
                    myView.setAnimation(fadeIn);
                    textView.setText(pagesComplete.get(count - 1));
                    last = count - 1;
                    databaseAccess = DatabaseAccess.getInstance(BookDetialPageByPage.this);
                    databaseAccess.setBookLast(last, bookId);
                    int m = count - 1 + 1;
                    pageNumber.setText("" + m);
                    count--;
                    Log.i("o", "c : " + count);
                    scrollView.scrollTo(0, 0);
                    pageNumber.clearFocus();
                }
            }
        });

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureScanner.onTouchEvent(event);

        return gestureScanner.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2,
                           float velocityX, float velocityY) {
        // Every fling is handed to omid, which decides from its start and end points alone; the
        // fling's speed is not checked.
        omid(e1, e2);
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    /**
     * Turns the page when a fling is mostly horizontal: at least 100 px across and at most 80 px
     * up or down.
     */
    public boolean omid(MotionEvent e1, MotionEvent e2) {

        int x1 = (int) e1.getX();
        int x2 = (int) e2.getX();
        int y1 = (int) e1.getY();
        int y2 = (int) e2.getY();
        // Example: down at (400, 300) and up at (250, 340) gives 150 across and 40 down, so the
        // page goes forward; from (250, 300) to (400, 420) is 120 down and is ignored.
        float xDistance = Math.abs(x1 - x2);
        float yDistance = Math.abs(y1 - y2);
        // mostly horizontal swipe: left goes to next page, right to previous
        if (xDistance >= 100 && yDistance <= 80) {
            if (e1.getX() > e2.getX()) {
                if (count != pagesComplete.size() - 1) {
                    View myView = findViewById(R.id.page_book);
                    Animation fadeIn = new AlphaAnimation(0, 1);
                    fadeIn.setInterpolator(new DecelerateInterpolator());
                    fadeIn.setDuration(2000);
                    myView.setVisibility(View.GONE);
                    myView.setVisibility(View.VISIBLE);
                    myView.setAnimation(fadeIn);
                    // The steps match the next button: the index is saved as last, the text is
                    // replaced, the field gets the one-based number and the scroll resets.
                    last = count + 1;
                    databaseAccess = DatabaseAccess.getInstance(this);
                    databaseAccess.setBookLast(last, bookId);
                    Log.i("last", "last is : " + last);
                    Log.i("Lastbook", "book id is : " + bookId);

                    textView.setText(pagesComplete.get(count + 1));
                    int m = count + 1 + 1;
                    pageNumber.setText("" + m);
                    count++;
                    scrollView.scrollTo(0, 0);
                    pageNumber.clearFocus();
                }
            } else {
                if (count != 0) {
                    View myView = findViewById(R.id.page_book);
                    Animation fadeIn = new AlphaAnimation(0, 1);
                    fadeIn.setInterpolator(new DecelerateInterpolator());
                    fadeIn.setDuration(1000);
                    myView.setVisibility(View.GONE);
                    myView.setVisibility(View.VISIBLE);
                    myView.setAnimation(fadeIn);
                    last = count - 1;
                    databaseAccess = DatabaseAccess.getInstance(this);
                    databaseAccess.setBookLast(last, bookId);
                    textView.setText(pagesComplete.get(count - 1));
                    int m = count - 1 + 1;
                    pageNumber.setText("" + m);
                    count--;
                    scrollView.scrollTo(0, 0);
                    pageNumber.clearFocus();
                }
            }
        }
        // Always false, so the fling is never reported as consumed.
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2,
                            float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    /**
     * Flips the case of the first character by moving its code 32 down when it is above 96 and 32
     * up otherwise, keeping the rest unchanged. Example: apple gives Apple and Book gives book.
     * The word must not be empty, since charAt(0) would throw.
     */
    public String toUOrLCase(String word) {
        char ch = word.charAt(0);
        int in = ch;
        if (in > 96)// lower case
        {
            in -= 32;
        } else
            in += 32;

        char newch = (char) in;
        String ToLOrUCaseWord = "" + newch;
        for (int c = 1; c < word.length(); c++) {
            ToLOrUCaseWord = ToLOrUCaseWord + word.charAt(c);
        }

        return ToLOrUCaseWord;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The page field shows the page on screen again.
        pageNumber.setText("" + (count + 1));
    }

    @Override
    public void onDestroy() {
        // The wake lock exists only when StayOn was 1 at creation or when the menu closed, and
        // closing the menu releases the one before, so the lock still held is the one to release.
        if (mWakeLock != null && mWakeLock.isHeld()) {
            mWakeLock.release();
        }
        super.onDestroy();
    }

    // Merges short pages (under 800 characters) with the following one, in four passes.
    public List<String> convertToCompleteList(List<String> myPages) {
        String s;
        List<String> pagesComplete = new ArrayList<>();
        List<String> pagesComplete1 = new ArrayList<>();
        List<String> pagesComplete2 = new ArrayList<>();
        List<String> pagesComplete3 = new ArrayList<>();

        // Each pass walks every entry but the final one. A short entry is joined with the next by
        // a newline and the next is skipped, except at the second-to-last position, where it stays
        // alone. The final entry is appended untouched after the loop, so the last page never
        // merges into the one before. The input must be non-empty, or get(size - 1) throws.
        for (int i = 0; i < myPages.size() - 1; i++) {
            if (myPages.get(i).length() < 800) {
                if (i < myPages.size() - 2) {
                    s = myPages.get(i) + "\n" + myPages.get(i + 1);
                    pagesComplete.add(s);
                    i++;
                } else
                    pagesComplete.add(myPages.get(i));
            } else
                pagesComplete.add(myPages.get(i));
        }
        // Example with lengths 300, 500, 900, 200: entries 0 and 1 join into 801, 900 stays and
        // 200 is appended, giving 801, 900, 200. Later passes change nothing, since only the final
        // entry is short.
        pagesComplete.add(myPages.get(myPages.size() - 1));
        // The next three passes apply the same rule to the previous result, so an entry still
        // under 800 after a join can join again; one output page holds at most 16 source pages.
        for (int i = 0; i < pagesComplete.size() - 1; i++) {
            if (pagesComplete.get(i).length() < 800) {
                if (i < pagesComplete.size() - 2) {
                    s = pagesComplete.get(i) + "\n" + pagesComplete.get(i + 1);
                    pagesComplete1.add(s);
                    i++;
                } else
                    pagesComplete1.add(pagesComplete.get(i));
            } else
                pagesComplete1.add(pagesComplete.get(i));
        }
        pagesComplete1.add(pagesComplete.get(pagesComplete.size() - 1));


        for (int i = 0; i < pagesComplete1.size() - 1; i++) {
            if (pagesComplete1.get(i).length() < 800) {
                if (i < pagesComplete1.size() - 2) {
                    s = pagesComplete1.get(i) + "\n" + pagesComplete1.get(i + 1);
                    pagesComplete2.add(s);
                    i++;
                } else
                    pagesComplete2.add(pagesComplete1.get(i));
            } else
                pagesComplete2.add(pagesComplete1.get(i));
        }
        pagesComplete2.add(pagesComplete1.get(pagesComplete1.size() - 1));


        for (int i = 0; i < pagesComplete2.size() - 1; i++) {
            if (pagesComplete2.get(i).length() < 800) {
                if (i < pagesComplete2.size() - 2) {
                    s = pagesComplete2.get(i) + "\n" + pagesComplete2.get(i + 1);
                    pagesComplete3.add(s);
                    i++;
                } else
                    pagesComplete3.add(pagesComplete2.get(i));
            } else
                pagesComplete3.add(pagesComplete2.get(i));
        }
        pagesComplete3.add(pagesComplete2.get(pagesComplete2.size() - 1));

        return pagesComplete3;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Only row 0 is filled, with the gh colour and a pressed shade derived from it, and both
        // sub-buttons use that row.
        int[][] subButtonColors = new int[3][2];
        for (int i = 0; i < 1; i++) {
            subButtonColors[i][1] = ContextCompat.getColor(this, R.color.gh);
            subButtonColors[i][0] = Util.getInstance().getPressedColor(subButtonColors[i][1]);
        }

        // The boom menu is built again each time window focus changes, with two unlabelled
        // circular sub-buttons; init attaches the result to boomMenuButton.
        BoomMenuButton.Builder builder = new BoomMenuButton.Builder();
        builder.addSubButton(ContextCompat.getDrawable(this, R.drawable.like), subButtonColors[0], "");
        builder.addSubButton(ContextCompat.getDrawable(this, R.drawable.share2), subButtonColors[0], "");

        builder.button(ButtonType.CIRCLE);
        builder.boom(BoomType.PARABOLA);
        builder.place(PlaceType.CIRCLE_2_1);
        builder.duration(700);
        builder.delay(150);
        builder.subButtonTextColor(ContextCompat.getColor(this, R.color.black));
        builder.subButtonsShadow(Util.getInstance().dp2px(2), Util.getInstance().dp2px(2));
        builder.onSubButtonClick(new BoomMenuButton.OnSubButtonClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(int buttonIndex) {

                // Sub-button 0 toggles the favourite flag. The book is re-read from the database
                // so the stored flag is the one flipped, 0 to 1 or back, and a snackbar in the
                // stored language reports it. UpdateBook saves the change inside the English or
                // Persian branch.
                if (buttonIndex == 0) {
                    book = databaseAccess.selectBookById(bookId);
                    if (book.getFavorit() == 0) {
                        book.setFavorit(1);
                        like = "like !";
                        String language = databaseAccess.getLanguage();
                        if (language.equals("English")) {
                            try {
                                Snackbar snackbar = Snackbar.make(linear_forSnack, "Book has now been added to favourites.", Snackbar.LENGTH_LONG);
                                snackbar.show();
                                snackbar.getView().setBackgroundColor(Color.parseColor("#FFFFF2A5"));
                                TextView txt_snack = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
                                txt_snack.setGravity(Gravity.CENTER);
                                txt_snack.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                                txt_snack.setTextColor(Color.parseColor("#FF000000"));
                                databaseAccess.UpdateBook(book);
                            } catch (Exception e) {

                            }
                        } else if (language.equals("Persian")) {
                            try {
                                Snackbar snackbar = Snackbar.make(linear_forSnack, "این کتاب به لیست علاقه مندی ها اضافه شده است.", Snackbar.LENGTH_LONG);
                                snackbar.show();
                                snackbar.getView().setBackgroundColor(Color.parseColor("#FFFFF2A5"));
                                TextView txt_snack = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
                                txt_snack.setGravity(Gravity.CENTER);
                                txt_snack.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                                txt_snack.setTextColor(Color.parseColor("#FF000000"));
                                databaseAccess.UpdateBook(book);

                            } catch (Exception e) {
                            }
                        }
                    } else {
                        book.setFavorit(0);
                        like = "unlike !";
                        String language = databaseAccess.getLanguage();
                        if (language.equals("English")) {
                            try {
                                Snackbar snackbar = Snackbar.make(linear_forSnack, "Book has  been deleted from favourites now.", Snackbar.LENGTH_LONG);
                                snackbar.show();
                                snackbar.getView().setBackgroundColor(Color.parseColor("#FFFFF2A5"));
                                TextView txt_snack = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
                                txt_snack.setGravity(Gravity.CENTER);
                                txt_snack.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                                txt_snack.setTextColor(Color.parseColor("#FF000000"));
                                databaseAccess.UpdateBook(book);

                            } catch (Exception e) {
                            }
                        } else if (language.equals("Persian")) {
                            try {
                                Snackbar snackbar = Snackbar.make(linear_forSnack, "این کتاب از لیست علاقه مندی ها حذف شده است.", Snackbar.LENGTH_LONG);
                                snackbar.show();
                                snackbar.getView().setBackgroundColor(Color.parseColor("#FFFFF2A5"));
                                TextView txt_snack = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
                                txt_snack.setGravity(Gravity.CENTER);
                                txt_snack.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                                txt_snack.setTextColor(Color.parseColor("#FF000000"));
                                databaseAccess.UpdateBook(book);
                            } catch (Exception e) {
                            }
                        }
                    }
                } else if (buttonIndex == 1) {
                    // Sub-button 1 passes the whole text of the page on screen to SelectQoutes as
                    // textselect.
                    Intent i = new Intent(BookDetialPageByPage.this, SelectQoutes.class);
                    i.putExtra("textselect", pagesComplete.get(count));
                    startActivity(i);
                }
            }
        });
        builder.init(boomMenuButton);

    }

    @Override
    public void onBackPressed() {
        // While the menu is open, Back only closes it and refreshes the page field, the text size
        // and the stay-on wake lock from the database. The old lock is released before a new one
        // is made, so at most one is held.
        if (build.open) {
            build.close();
            databaseAccess = DatabaseAccess.getInstance(this);
            pageNumber.setText("" + (count + 1));
            List<String> TextSize = databaseAccess.getSettingSize();
            textSize = Integer.parseInt(TextSize.get(0));
            textView.setTextSize(textSize);
            StayOn = databaseAccess.getStayOn();
            if (mWakeLock != null && mWakeLock.isHeld()) {
                mWakeLock.release();
            }
            if (Integer.parseInt(StayOn) == 1) {
                PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
                mWakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag");
                mWakeLock.acquire();
            }
        } else {
            // With the menu closed, Back leaves this page using its own exit transition.
            finish();
            overridePendingTransition(R.anim.fade2, R.anim.hold2);
        }
    }

    /**
     * Diagonal of a width-by-height box, the longest distance inside it; 300 by 400 gives 500.
     */
    static float revealRadius(int width, int height) {
        return (float) Math.sqrt(Math.pow(width, 2) + Math.pow(height, 2));
    }

    /**
     * Wraps each occurrence of wordS in <b> tags, matching without regard to case but copying the
     * original letters. It bolds the first match, then recurses on the text after it while more
     * matches remain. Example: The cat and the dog with the word the gives <b>The</b> cat and
     * <b>the</b> dog. With no match the text is returned unchanged.
     */
    public String convertToBold(String text, String wordS) {
        String newA = text.toUpperCase().toLowerCase();
        String myWord = wordS.toUpperCase().toLowerCase();
        int index1 = newA.indexOf(myWord);
        if (index1 < 0) {
            return text;
        }
        // Offsets found in the lowercased copy are applied to the original text, so the two must
        // have the same length.
        String finalString = text.substring(0, index1) + "<b>" + text.substring(index1, index1 + wordS.length()) + "</b>";
        if (newA.contains(myWord)) {
            if (!newA.substring(index1 + wordS.length(), text.length()).contains(myWord)) {
                finalString += text.substring(index1 + wordS.length(), text.length());
            } else if (newA.substring(index1 + wordS.length(), text.length()).contains(myWord)) {
                finalString += convertToBold(text.substring(index1 + wordS.length(), text.length()), wordS);
            }
        }
        return finalString;
    }
}
