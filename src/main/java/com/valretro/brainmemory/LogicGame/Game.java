/*
 * Runs one memory game on the activity's canvas, and subclasses supply what the balls show.
 * StartGame calls PushBall, which sizes the balls from the canvas diagonal, fills the word grid
 * with answer slots and asks the subclass for the content list. It then places one button per
 * entry at random spots that do not overlap and starts a timer that later hides every ball behind
 * "?". Tapping hidden balls in list order moves each one onto its slot; once IdBall reaches
 * CountBall the next level has one more ball, while a wrong tap drops one ball and rebuilds the
 * level. CountBall below StartCountBall ends the game through GameOver, above FinishCountBall
 * through GameFinish, and either way the sounds are released.
 */
package com.valretro.brainmemory.LogicGame;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valretro.brainmemory.GameActivities.GameActivity;
import com.valretro.brainmemory.Helpers.ButtonGeneration;
import com.valretro.brainmemory.Helpers.DeviceHelper;
import com.valretro.brainmemory.Helpers.Thickness;
import com.valretro.brainmemory.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public abstract class Game
{
    private int WidthGameField;
    private int HeightGameField;
    /**
     * Number of balls in the current level; it rises by one per completed level and falls by one
     * per wrong tap, which is what moves the game toward GameOver or GameFinish.
     */
    protected int CountBall;
    private CountDownTimer Timer;
    protected RelativeLayout Canvas;
    private LinearLayout WordGrid;
    private GridLayout TopTitleGrid;
    private GameActivity CurrentActivity;
    private MediaPlayer SoundRight,SoundWrong,SoundEndLevel;
    /**
     * PrevClickedButton and ClickedButton are the two most recent correctly tapped balls: the
     * running animation listener reads ClickedButton, and the next correct tap reveals
     * PrevClickedButton again.
     */
    private Button PrevClickedButton;
    private Button ClickedButton;
    private int Complexity;
    /**
     * Expected tap order for the current level, refilled by GetContentBall in each PushBall.
     */
    protected List<String>ContentBall;
    /**
     * Index into ContentBall of the next ball to tap; it is reset to 0 per level and raised when a
     * correct ball's animation starts.
     */
    protected int IdBall;
    protected int StartCountBall;
    protected int  FinishCountBall;
    private  int SwitchMusic;
    private TypeGame CurrentTypeGame;
    private RelativeLayout AdsGrid;
    /**
     * The eight color names, in the same order as the ColorGame tag cases in ShowButton.
     */
    List<String>DictColors;
    private DeviceHelper _deviceHelper;
    private List<Integer> currentColors=new ArrayList<Integer>() ;
    /**
     * Count of leading canvas children that are not balls; ball loops start at this index and
     * removeViews keeps these children. It is 1 by default and 2 when the ad view exists.
     */
    private int countFixedViews =1;
    private int FontSize;

    public Game(GameActivity currentActivity,TypeGame currentTypeGame)
    {
        // Reads the "Settings" preferences: complexity is the timer length in milliseconds (3000
        // if unset) and startCountBall is the first level's ball count (3 if unset).
        SharedPreferences settings = currentActivity.getSharedPreferences("Settings", Context.MODE_PRIVATE);
        Canvas = currentActivity.findViewById(R.id.canvas);
        Complexity=settings.getInt("complexity", 3000);
        CurrentTypeGame = currentTypeGame;
        // FinishCountBall is the last playable level. With complexity 3000 a NumberGame ends at 8
        // balls and a MasSymbolGame at 7, ColorShadeGame always ends at 6, and any complexity
        // other than 3000 or 4000 gives 7.
        if (CurrentTypeGame == TypeGame.MasSymbolGame)
        {
            if (Complexity==4000)
            {
                FinishCountBall=6;
            }
            else if (Complexity==3000)
            {
                FinishCountBall=7;
            }
            else
            {
                FinishCountBall=7;
            }
        }
        else if (CurrentTypeGame == TypeGame.ColorShadeGame) {
                FinishCountBall = 6;
        }
        else
        {
            if (Complexity==4000)
            {
                FinishCountBall=7;
            }
            else if (Complexity==3000)
            {
                FinishCountBall=8;
            }
            else
            {
                FinishCountBall=7;
            }
        }

        SwitchMusic = settings.getInt("switchMusic",0);
        StartCountBall = settings.getInt("startCountBall",3);
        CountBall = StartCountBall;

        // Width and height are captured once here, so the canvas must already be laid out; at 0
        // the later rnd.nextInt calls get a non-positive bound and throw IllegalArgumentException.
        WidthGameField= Canvas.getWidth();
        HeightGameField=Canvas.getHeight();

        WordGrid=currentActivity.findViewById(R.id.wordGrid);
        TopTitleGrid=currentActivity.findViewById(R.id.TopTitleGrid);

        CurrentActivity = currentActivity;

        SoundRight = MediaPlayer.create(currentActivity,R.raw.rightclick);
        SoundWrong = MediaPlayer.create(currentActivity,R.raw.wrongclick);
        SoundEndLevel =  MediaPlayer.create(currentActivity,R.raw.endlevel);
        DictColors=new ArrayList<String>();
        DictColors.add("Red");
        DictColors.add("Green");
        DictColors.add("Blue");
        DictColors.add("Magenta");
        DictColors.add("Orange");
        DictColors.add("Yellow");
        DictColors.add("Gray");
        DictColors.add("Black");

        // The ad view, when present, is a fixed child of the canvas and is never removed
        View adsView=Canvas.findViewById(R.id.ad_view);
        if (adsView!=null)
        {
            countFixedViews=2;
        }
        // Ticks every 2 ms over complexity milliseconds. The first tick with under 1000 ms left
        // hides the balls, so they stay visible for about complexity minus 1000 ms, e.g. 2000 ms
        // at the default 3000.
        Timer = new CountDownTimer(Complexity,2)
        {
            @Override
            public void onTick(long millisUntilFinished)
            {
                if(millisUntilFinished < 1000)
                {
                    // Every child from countFixedViews on is cast to Button, so only balls may
                    // follow the fixed children.
                    for (int i = countFixedViews; i<Canvas.getChildCount();i++)
                    {
                        Button ball=(Button)Canvas.getChildAt(i);
                        ball.setBackgroundResource(SetDefaultBackground());
                        ball.setText("?");
                    }
                    // Cancelling stops further ticks, so the hide pass runs once per level and
                    // onFinish is not reached.
                    Timer.cancel();
                }
            }

            @Override
            public void onFinish()
            {
            }
        };
        _deviceHelper = new DeviceHelper();
    }

    /**
     * Must return at least countBall entries in tap order. PushBall calls it before ShowMessage
     * and before SetBallProperty for each index, so a subclass may prepare its message here and
     * read ContentBall there.
     */
    protected abstract List<String>  GetContentBall (int countBall);
    protected abstract void ShowMessage();
    /**
     * Sets the text and tag of ball i; the tag is what IsOk compares with ContentBall and what
     * ShowButton reveals.
     */
    protected abstract void SetBallProperty(Button Ball,int i);

    protected int SetBallForeground()
    {
       return Color.WHITE;
    }
    private int SetDefaultBackground()
    {
        return R.drawable.button_ball_corner;
    }
    /**
     * Background for a ball still in play; PushBall, ShowButton and EndLevel all call it with
     * false, and subclasses may override it.
     */
    protected int SetBallBackground(boolean isActiveLevel)
    {
        return R.drawable.button_ball_corner;
    }
    /**
     * The tag must equal the expected content: a tag of "155" fails when "55" is expected.
     */
    protected boolean IsOk(Button clickedButton)
    {
        return clickedButton.getTag().toString().equals(ContentBall.get(IdBall));
    }
    /**
     * Finds the ball whose tag is the same object (==) as ContentBall.get(i), scanning only after
     * the fixed children, and returns null when none matches. The shown subclasses tag each ball
     * with that very list element.
     */
    protected Button GetBallControl(int i)
    {
        for (int k = countFixedViews; k<Canvas.getChildCount();k++)
        {
            Button btn=(Button)Canvas.getChildAt(k);
            if (btn.getTag()== ContentBall.get(i))
            {
                return btn;
            }
        }
        return null;
    }

    /**
     * Builds the level for the current CountBall, or ends the game. StartGame calls it, NextLevel
     * calls it after a completed level, and the click handler calls it after each wrong tap.
     */
    private void PushBall()
    {
       int LeftMarginSecondButton=-40;
       int TopMarginSecondButton=20;
       boolean isTablet= _deviceHelper.isTablet(CurrentActivity);
       int DefaultSizeBall;
       // Ball size is a fraction of the field diagonal: a 1080x1920 field has diagonal 2202, which
       // gives 247 px balls and font 41 on a phone, or 231 px balls and font 115 on a tablet.
       int DiagonalGameField=(int) Math.sqrt(Math.pow(WidthGameField,2)+Math.pow(HeightGameField,2));
       if (isTablet)
       {
           CurrentActivity.level.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
           CurrentActivity.levelMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
           DefaultSizeBall=(int) (DiagonalGameField/9.5);
           FontSize=DefaultSizeBall/2;
       }
       else
       {
           DefaultSizeBall=  (int) (DiagonalGameField/8.9);
           FontSize=DefaultSizeBall /6;
       }

        DisplayMetrics metrics = new DisplayMetrics();
        CurrentActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Screen density then overrides FontSize and the slot margin for the listed buckets, on
        // tablets too; e.g. DENSITY_560 with 247 px balls gives font 30 and a -50 left margin.
        // Unlisted densities keep the phone or tablet values.
        switch (metrics.densityDpi)
        {
            case DisplayMetrics.DENSITY_LOW:
            {
                CurrentActivity.level.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                CurrentActivity.levelMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                LeftMarginSecondButton=-5;
                FontSize=(int) (DefaultSizeBall/1.5);
                break;
            }
            case DisplayMetrics.DENSITY_MEDIUM:
            {
                CurrentActivity.level.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                CurrentActivity.levelMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
                LeftMarginSecondButton=-15;
                FontSize=DefaultSizeBall/2;
                break;
            }
            case DisplayMetrics.DENSITY_TV:
            {
                CurrentActivity.level.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
                CurrentActivity.levelMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
                LeftMarginSecondButton=-45;
                FontSize=(int) (DefaultSizeBall/2.5);
                break;
            }
            case DisplayMetrics.DENSITY_HIGH:
            {
                CurrentActivity.level.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                CurrentActivity.levelMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                LeftMarginSecondButton=-20;
                FontSize=DefaultSizeBall/3;
                break;
            }
            case DisplayMetrics.DENSITY_280:
            {

                CurrentActivity.level.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                CurrentActivity.levelMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                LeftMarginSecondButton=-30;
                FontSize=DefaultSizeBall/4;
                break;
            }
            case DisplayMetrics.DENSITY_XHIGH:
            {
                CurrentActivity.level.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                CurrentActivity.levelMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                LeftMarginSecondButton=-30;
                FontSize=DefaultSizeBall/4;
                break;
            }
            case DisplayMetrics.DENSITY_360:
            {
                CurrentActivity.level.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                CurrentActivity.levelMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                LeftMarginSecondButton=-45;
                FontSize=DefaultSizeBall/6;
                break;
            }
            case DisplayMetrics.DENSITY_400:
            {
                CurrentActivity.level.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                CurrentActivity.levelMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                LeftMarginSecondButton=-45;
                FontSize=DefaultSizeBall/6;
                break;
            }
            case DisplayMetrics.DENSITY_420:
            {
                CurrentActivity.level.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                CurrentActivity.levelMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                LeftMarginSecondButton=-45;
                FontSize=DefaultSizeBall/6;
                break;
            }
            case DisplayMetrics.DENSITY_XXHIGH:
            {
                CurrentActivity.level.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                CurrentActivity.levelMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                LeftMarginSecondButton=-45;
                FontSize=DefaultSizeBall/6;
                break;
            }
            case DisplayMetrics.DENSITY_560:
            {
                CurrentActivity.level.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                CurrentActivity.levelMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                LeftMarginSecondButton=-50;
                FontSize=DefaultSizeBall/8;
                break;
            }
            case DisplayMetrics.DENSITY_XXXHIGH:
            {
                CurrentActivity.level.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                CurrentActivity.levelMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                LeftMarginSecondButton=-60;
                FontSize=DefaultSizeBall/8;
                break;
            }

            default:
            {
                break;
            }


        }
        // With start 3 and finish 8, a wrong tap at 3 balls makes CountBall 2 and ends the game,
        // and completing the 8-ball level makes it 9 and finishes the game.
        if (CountBall < StartCountBall)
        {
            // The balls are cleared before GameOver so that the failed level does not stay on the
            // canvas.
            Canvas.removeViews(countFixedViews,Canvas.getChildCount()-countFixedViews);
            EndGame();
        }
        else if (CountBall > FinishCountBall)
        {
            Timer.cancel();
            FinishedGame();
        }
        else
        {
            if (WordGrid!=null)
            {
                WordGrid.removeAllViews();
            }
            // The first slot gets a 20 px left margin and each later slot the negative
            // LeftMarginSecondButton, which pulls the slots together by the amount the density
            // switch chose.
            boolean IsFirstButton=true;
            LinearLayout.LayoutParams BallParamsLL=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);

            BallParamsLL.width=DefaultSizeBall;
            BallParamsLL.height=DefaultSizeBall;

            // WordGrid child k is the slot that the k-th correct ball moves to.
            ArrayList<Button> btnList=ButtonGeneration.GetButtons(CountBall, CurrentActivity);
            for (Button btn:btnList)
             {
                 if (IsFirstButton)
                 {
                     BallParamsLL.setMargins(20, TopMarginSecondButton, -10, 5);
                 }
                 else
                 {
                     BallParamsLL.setMargins(LeftMarginSecondButton,TopMarginSecondButton, -10, 5);
                 }
                 WordGrid.addView(btn,BallParamsLL);
                 IsFirstButton=false;
             }
           // Bounds of the balls placed so far in this level; only entries below i are compared,
           // so entry i may hold a rejected attempt.
           Thickness[] BallBounds = new Thickness[CountBall];
           // ContentBall must be set before the loop because SetBallProperty reads it, and
           // ShowMessage follows GetContentBall so that subclasses can show the string they built
           // there.
           ContentBall = GetContentBall(CountBall);
           ShowMessage();
           IdBall = 0;
           Random rnd = new Random();
           // Remove the previous level's balls but keep the countFixedViews fixed children.
           Canvas.removeViews(countFixedViews,Canvas.getChildCount()-countFixedViews);
           for (int i = 0; i<CountBall; i++)
           {
                Button Ball = new Button(CurrentActivity);
                Ball.setBackgroundResource(SetBallBackground(false));
                Typeface textFont = Typeface.createFromAsset(CurrentActivity.getAssets(), "comic_sans_ms_bold.ttf");

                // SetBallProperty runs before the shared styling, so the text size, color and
                // gravity below override whatever the subclass sets.
                SetBallProperty(Ball,i);

                Ball.setTypeface(textFont);
                Ball.setTextSize(this.FontSize);
                Ball.setTextColor(Color.WHITE);
                Ball.setGravity(Gravity.CENTER);
                int randomLeft;
                int randomTop;
                // Pick random positions until the ball does not overlap any ball placed before it
                while (true)
                {
                    // There is no retry limit: if the field cannot hold CountBall squares without
                    // overlap, this loop never ends.
                    RelativeLayout.LayoutParams BallParamsRL= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
                    // Left falls in [0, width - size), so the ball never crosses the right edge.
                    randomLeft = rnd.nextInt(WidthGameField - DefaultSizeBall);

                    int heightAdsBlock=0;
                    View adsView=Canvas.findViewById(R.id.ad_view);

                    if (adsView!=null)
                    {
                        heightAdsBlock=adsView.getHeight();
                    }

                    // Top starts below the title bar and leaves room for the ad block. With height
                    // 1920, size 247, title 200 and ad 150, top falls in [200, 1522], so the
                    // ball's bottom edge is at most 1769.
                    randomTop = TopTitleGrid.getHeight()+rnd.nextInt(HeightGameField - DefaultSizeBall-TopTitleGrid.getHeight()-heightAdsBlock);
                    Thickness Thick = new Thickness(randomLeft, randomTop, randomLeft + DefaultSizeBall, randomTop+ DefaultSizeBall );
                    BallBounds[i] = Thick;
                    boolean flag = true;
                    // Two equal squares overlap when their lefts and their tops each differ by
                    // less than DefaultSizeBall; squares whose edges touch are accepted.
                    for (int j = 0; j < i; j++)
                    {
                        boolean overlapsHorizontally = BallBounds[i].Left + DefaultSizeBall > BallBounds[j].Left && BallBounds[i].Left < BallBounds[j].Left + DefaultSizeBall;
                        boolean overlapsVertically = BallBounds[i].Top + DefaultSizeBall > BallBounds[j].Top && BallBounds[i].Top < BallBounds[j].Top + DefaultSizeBall;
                        if (overlapsHorizontally & overlapsVertically)
                        {
                            flag = false;
                            break;
                        }
                    }
                    if (flag)
                    {
                        // Margins measured from the canvas's top-left corner place the ball at the
                        // chosen spot.
                        BallParamsRL.setMargins(Thick.Left,Thick.Top, 0, 0);
                        BallParamsRL.width=DefaultSizeBall;
                        BallParamsRL.height=DefaultSizeBall;
                        Ball.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                    Button currentBall=(Button)v;
                                    // The "?" checked here is the text the timer sets when it
                                    // hides the balls.
                                    if (currentBall.getText()=="?")
                                    {
                                        if (IsOk(currentBall))
                                        {
                                                SoundRight.start();
                                                // Before the pair of fields shifts, the ball tapped
                                                // two correct taps ago is revealed once more.
                                                if (PrevClickedButton!= null)
                                                {
                                                    ShowButton(PrevClickedButton);
                                                }
                                                PrevClickedButton = ClickedButton;
                                                ClickedButton = currentBall;
                                                int[] ballLocation=new int[2];
                                                int[] slotLocation=new int[2];
                                                currentBall.getLocationOnScreen(ballLocation);
                                                // The target is the slot at index IdBall, the
                                                // position now being answered.
                                                Button slot = (Button)WordGrid.getChildAt(IdBall);
                                                slot.getLocationOnScreen(slotLocation);
                                                // Move the ball onto its slot in the word grid
                                                TranslateAnimation anim= new TranslateAnimation(0,slotLocation[0]-ballLocation[0],0,slotLocation[1]-ballLocation[1]);
                                                // IdBall rises when the move starts, so a tap during
                                                // the 500 ms animation is checked against the next
                                                // entry. Both callbacks read the field
                                                // ClickedButton, which a later correct tap may
                                                // already have replaced.
                                                anim.setAnimationListener(new Animation.AnimationListener(){
                                                    @Override
                                                    public void onAnimationStart(Animation animation) {
                                                        IdBall++;
                                                        ShowButton(ClickedButton);
                                                    }

                                                    @Override
                                                    public void onAnimationEnd(Animation animation) {
                                                        ShowButton(ClickedButton);
                                                        // NextLevel acts only once IdBall equals CountBall,
                                                        // so only the end of the last ball's animation
                                                        // starts a new level.
                                                        NextLevel(ClickedButton);
                                                    }

                                                    @Override
                                                    public void onAnimationRepeat(Animation animation) {

                                                    }
                                                });
                                                anim.setDuration(500);
                                                // fillAfter keeps the ball drawn at the slot after
                                                // the 500 ms move.
                                                anim.setFillAfter(true);
                                                // bringToFront moves the ball to the end of the
                                                // canvas's children, which keeps the fixed children
                                                // first and draws the moving ball over the others.
                                                currentBall.bringToFront();
                                                currentBall.startAnimation(anim);
                                            }
                                            else
                                            {
                                                SoundWrong.start();
                                                // PrevLevel lowers CountBall, and PushBall then
                                                // rebuilds a smaller level or, below StartCountBall,
                                                // ends the game.
                                                PrevLevel(currentBall);
                                                PushBall();
                                            }
                                        }
                            }
                        });
                        Canvas.addView(Ball,BallParamsRL);

                        break;
                    }
                }
            }
           currentColors.clear();
           // The timer restarts for each level and opens a new viewing window before the balls are
           // hidden.
           Timer.start();
        }
    }

    /**
     * Reveals a ball's content: ColorShadeGame and ColorGame show it as a background and clear the
     * text, and the other types show the tag as text.
     */
    private void ShowButton(Button clickedButton)
    {
        int id=-1;
        if (CurrentTypeGame==TypeGame.ColorShadeGame)
        {
            // Shade tags map to gray drawables in reverse order, e.g. tag "155" gives id 2 and
            // gray155; an unknown tag leaves id at -1 and falls to gray255.
            switch (clickedButton.getTag().toString())
            {
                case "5":
                    {
                        id = 5;
                        break;
                    }
                case "55":
                {
                    id=4;
                    break;
                }
                case "105":
                {
                    id=3;
                    break;
                }
                case "155":
                {
                    id=2;
                    break;
                }
                case "205":
                {
                    id=1;
                    break;
                }
                case "255":
                {
                    id=0;
                    break;
                }
            }
            switch (id)
            {
                case 0:
                {
                    clickedButton.setBackgroundResource(R.drawable.gray255);
                    break;
                }
                case 1:
                {
                    clickedButton.setBackgroundResource(R.drawable.gray205);
                    break;
                }
                case 2:
                {
                    clickedButton.setBackgroundResource(R.drawable.gray155);
                    break;
                }
                case 3:
                {
                    clickedButton.setBackgroundResource(R.drawable.gray105);
                    break;
                }
                case 4:
                {
                    clickedButton.setBackgroundResource(R.drawable.gray55);
                    break;
                }
                case 5:
                {
                    clickedButton.setBackgroundResource(R.drawable.gray5);
                    break;
                }
                default:
                {
                    clickedButton.setBackgroundResource(R.drawable.gray255);
                    break;
                }
            }
            clickedButton.setText("");
        }
        else if (CurrentTypeGame==TypeGame.ColorGame)
        {
            // Tags match the DictColors names. An unknown tag leaves id at -1, which no case
            // handles, so the background stays as it was while the text is still cleared.
            switch (clickedButton.getTag().toString())
            {
                case "Red":
                {
                    id = 0;
                    break;
                }
                case "Green":
                {
                    id=1;
                    break;
                }
                case "Blue":
                {
                    id=2;
                    break;
                }
                case "Magenta":
                {
                    id=3;
                    break;
                }
                case "Orange":
                {
                    id=4;
                    break;
                }
                case "Yellow":
                {
                    id=5;
                    break;
                }
                case "Gray":
                {
                    id=6;
                    break;
                }
                case "Black":
                {
                    id=7;
                    break;
                }
            }
            switch (id)
            {
                case 0:
                {
                    clickedButton.setBackgroundResource(R.drawable.gradient_red);
                    break;
                }
                case 1:
                {
                    clickedButton.setBackgroundResource(R.drawable.gradient_green);
                    break;
                }
                case 2:
                {
                    clickedButton.setBackgroundResource(R.drawable.gradient_blue);
                    break;
                }
                case 3:
                {
                    clickedButton.setBackgroundResource(R.drawable.gradient_magenta);
                    break;
                }
                case 4:
                {
                    clickedButton.setBackgroundResource(R.drawable.gradient_orange);
                    break;
                }
                case 5:
                {
                    clickedButton.setBackgroundResource(R.drawable.gradient_yellow);
                    break;
                }
                case 6:
                {
                    clickedButton.setBackgroundResource(R.drawable.gradient_gray);
                    break;
                }
                case 7:
                {
                    clickedButton.setBackgroundResource(R.drawable.gradient_black);
                    break;
                }
            }
            clickedButton.setText("");
        }
        else
        {
            // For the number, letter, word and symbol types the tag itself becomes the text again.
            String value = clickedButton.getTag().toString();
            clickedButton.setText(value);
            clickedButton.setBackgroundResource(SetBallBackground(false));
        }
    }

    /**
     * Runs at the end of each correct ball's move. With CountBall 4, the fourth correct tap raises
     * IdBall to 4, and the end of its animation plays the level sound and builds a 5-ball level.
     */
    private void NextLevel(Button currentBall)
    {
       if (IdBall==CountBall)
       {
           SoundEndLevel.start();
           CountBall++;
           PushBall();
       }
       currentColors.clear();
    }

    /**
     * Handles a wrong tap: it resets the unanswered balls, marks the tapped ball red and lowers
     * CountBall; the caller then runs PushBall.
     */
    private void PrevLevel(Button currentBall)
    {
        EndLevel();
        currentBall.setBackgroundColor(Color.RED);
        CountBall--;
    }

    private void EndLevel()
    {
        // Only balls from IdBall on, the ones not yet answered, get their in-play background back,
        // so answered balls keep their revealed look. GetBallControl must find a ball for every
        // index below CountBall.
        for (int i = 0; i<CountBall; i++)
        {
            Button Ball = GetBallControl(i);
            if (i >= IdBall)
            {
                Ball.setBackgroundResource(SetBallBackground(false));
            }
        }
        currentColors.clear();
    }

    /**
     * Entry point; it builds the first level with CountBall still equal to StartCountBall.
     */
    public void StartGame()
    {
       PushBall();
    }

    /**
     * Reached from PushBall when CountBall drops below StartCountBall; it is protected so that
     * subclasses may extend the end of a lost game.
     */
    protected void EndGame()
    {
        Timer.cancel();
        ReleaseSounds();
        CurrentActivity.GameOver();
    }

    /**
     * Reached from PushBall when CountBall passes FinishCountBall; it is the completed-game
     * counterpart of EndGame.
     */
    protected void FinishedGame()
    {
        Timer.cancel();
        ReleaseSounds();
        CurrentActivity.GameFinish();
    }

    /**
     * The game plays no more sounds once it ends. A player still playing is released when its
     * sound completes, so the last sound is not cut short.
     */
    private void ReleaseSounds()
    {
        for (MediaPlayer sound : new MediaPlayer[] {SoundRight, SoundWrong, SoundEndLevel})
        {
            if (sound.isPlaying())
            {
                sound.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
                {
                    @Override
                    public void onCompletion(MediaPlayer player)
                    {
                        player.release();
                    }
                });
            }
            else
            {
                sound.release();
            }
        }
    }

    /**
     * The type chooses FinishCountBall in the constructor and the reveal style in ShowButton.
     */
    public enum TypeGame
    {
       NumberGame,
       MasNumberGame,
       LetterGame,
       WordGame,
       MasSymbolGame,
       ColorShadeGame,
       ColorGame
    }
}
