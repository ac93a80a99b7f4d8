/*
 * Main play screen for a 4-peg code in colours 1..8, over up to 15 rows held by UIMaster. LEFT and
 * RIGHT pick curChess, FIRE places it in the next column of ui.currentRow, and UP and DOWN scroll
 * a 7-row view. Once ui.isMoveNext returns true for the row, checkAnswer scores it into
 * ui.HintBoard and firePressAction sets win, lose or pass. paint then acts on those flags: on pass
 * it beeps for red hints and moves to the next row; on win or lose it shows the result and the
 * answer.
 */
package mastermind;

import com.nokia.mid.sound.Sound;
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 *游戏主界面
 */
public class MasterGameCanvas extends FullCanvas implements Runnable {
    UIMaster ui;//游戏界面类
    Answer answer;//答案类
    /**
     * The four colours of the row being entered, written column by column by FIRE and compared by
     * checkAnswer.
     */
    Guess[] guess;//猜测类

    /*用以设置一些游戏中事件的返回*/
    boolean painted,
    downpressed;
    /**
     * gameover limits keys to scrolling, the menu key and replay; win and lose are set by
     * firePressAction and read by paint; flag guards keyPressed against overlapping calls.
     */
    private boolean gameover,
    win,
    lose,
    quit,
    show,
    flag;
    
    private static final Font font = Font.getFont(Font.FACE_SYSTEM,
            Font.STYLE_BOLD, Font.SIZE_SMALL);

    Thread gameThread;//事件处理线程

    private Sound sound;

    int screenHeight,
            screenWidth;

    /**
     * Static, so the chosen colour carries over to later games and canvases; LEFT and RIGHT keep
     * it in 1..8.
     */
    private static int curChess = 1;//当前的颜色

    /**
     * 构造函数
     */
    public MasterGameCanvas() {
        try {
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 初始化
     * @throws Exception
     */
    private void jbInit() throws Exception {
        ui = new UIMaster();
        answer = new Answer((short) 4);
        gameThread = new Thread(this);
        guess = new Guess[4];
        for (int i = 0; i < 4; i++) {
            guess[i] = new Guess();
        }
        // Tone for the red-hint beeps; paint switches to other tones and restores this one after
        // the third beep.
        sound = new Sound(3729, 200); // (frequency, duration)

        gameover = false;
        painted = false;
        win = false;
        lose = false;
        flag = true;
        quit = false;
        show = false;
        ui.pass = false;
        downpressed = false;
        screenHeight = getHeight();
        screenWidth = getWidth();

        answer.genAnswer();
        gameThread.start();
    }
    /**
     * 事件线程
     */
    public void run() {
        // Repaints every 300 ms until paint first runs; later repaints come from key handling.
        while (!painted) {
            try {
                screenUpdate();
                synchronized (this) {
                    this.wait(300);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     *重绘事件,主要在此函数里的整个游戏界面
     */
    protected void paint(Graphics g) {
        DirectGraphics dg = DirectUtils.getDirectGraphics(g);
        ui.drawBoard(dg, Graphics.LEFT | Graphics.TOP);
        ui.drawChess(dg, Graphics.LEFT | Graphics.TOP, curChess);
        ui.drawRowNum(g, Graphics.LEFT | Graphics.TOP);
        ui.drawGuess(dg, Graphics.LEFT | Graphics.TOP);
        ui.drawHints(dg, Graphics.LEFT | Graphics.TOP);
        //当前行仍在可见范围内时，显示下一个填充位置
        if (((ui.currentRow - ui.startRow) < 7) && (ui.currentRow < 15)) {
            ui.drawNextPosition(dg, Graphics.LEFT | Graphics.TOP);
        } else { //其他行应该滚动
            // Auto-scroll moves the view down one row, capped at startRow 8; e.g. currentRow 9
            // with startRow 2 gives 7, so startRow becomes 3.
            if (!downpressed) {
                if (ui.startRow > 7) {
                    ui.startRow = 8;
                } else {
                    ui.startRow++;
                }
                // Requests another repaint so the view keeps stepping until the current row fits.
                screenUpdate();
            } else {
                downpressed = false;
            }
        }
        painted = true;
        // Lets the end tone play only on the paint where gameover first becomes true, not on later
        // repaints.
        boolean wasOver = gameover;
        //各种结束界面
        if (win) {
            gameover = true;
            g.setColor(255, 255, 255);
            g.drawString("You Win!", 55, 85, Graphics.TOP | Graphics.LEFT);
            ui.drawAnswerBoard(dg, Graphics.LEFT | Graphics.TOP);
            ui.drawAnswer(dg, Graphics.LEFT | Graphics.TOP, answer.AnswerArr);
        } else if (lose) {
            gameover = true;
            g.setColor(255, 255, 255);
            g.drawString("You lose!", 55, 85, Graphics.TOP | Graphics.LEFT);
            ui.drawAnswerBoard(dg, Graphics.LEFT | Graphics.TOP);
            ui.drawAnswer(dg, Graphics.LEFT | Graphics.TOP, answer.AnswerArr);
        }//继续猜测
        else if (ui.pass && (ui.currentRow < 15)) {
            ui.pass = false;
            //响各次报警声
            for (int j = 0; j < 3; j++) {
                if (j < ui.HintBoard[ui.currentRow].getRed()) {
                    try {
                        if (j == 2) {
                            sound.init(2093, 200);
                            sound.play(1);
                            synchronized (this) {
                                this.wait(200);
                            }
                            sound.init(3729, 200);
                        } else {
                            sound.play(1);
                            synchronized (this) {
                                this.wait(200);
                            }
                        }
                    } catch (Exception evt) {}
                }
            }
            ui.currentRow++;
            ui.currentCol = 0;
            screenUpdate();
        }
        
        if (gameover && !wasOver) { //游戏结束响一声
            if (win) {
                try {
                    sound.init(2794, 1000);
                    sound.play(1);
                    synchronized (this) {
                        this.wait(1000);

                    }
                } catch (Exception evt) {
                }
            } else {
                try {
                    sound.init(2794, 1000);
                    sound.play(1);
                    synchronized (this) {
                        this.wait(1000);
                    }
                } catch (Exception evt) {}
            }
        }

        flag = true;

    }
    /**
     *按键事件处理
     */
    public void keyPressed(int keyCode) {
        // Drops a key that arrives while an earlier keyPressed is still running; flag is reset at
        // the end.
        if (!flag) {
            return;
        }
        flag = false;

        if ( ( '0' == keyCode)) {
            //返回主界面
            Display.getDisplay(MasterMidlet.instance).setCurrent(new
                    GameLogoCanvas());
        } else {
            if (!gameover) {
                switch (getGameAction(keyCode)) {
                case (Canvas.UP): {
                    upPressAction();
                    break;
                }
                case (Canvas.DOWN): {
                    downPressAction();
                    break;
                }
                case (Canvas.LEFT): {
                    leftPressAction();
                    break;
                }
                case (Canvas.RIGHT): {
                    rightPressAction();
                    break;
                }
                case (Canvas.FIRE): {
                    firePressAction();
                    break;
                }

                }
                // Soft keys are tested on raw codes: -7 (KEY_SOFTKEY2) returns to the menu, and -6
                // (KEY_SOFTKEY1) clears the row during play or replays after game over.
                switch (keyCode) {
                case -7: { //回退按钮，返回主界面

                    Display.getDisplay(MasterMidlet.instance).setCurrent(new
                            GameLogoCanvas());
                    break;

                }
                case -6: { //清空当前行
                    gameAPressAction();
                    break;
                }
                default:
                    break;
                }

            } else {
                switch (getGameAction(keyCode)) {
                case (Canvas.UP): {
                    upPressAction();
                    break;
                }
                case (Canvas.DOWN): {
                    downPressAction();
                    break;
                }
                default:
                    break;
                }

                switch (keyCode) {
                case -7: { //回退按钮，返回主界面
                   
                    Display.getDisplay(MasterMidlet.instance).setCurrent(new
                            GameLogoCanvas());
                    break;

                }
                case -6: {
                    replay();
                    break;
                }
                }

            }
        }
        flag = true;
    }

    /**
     *核对答案
     */
    protected boolean checkAnswer(Guess[] guess) {
        // pair is the number of adjacent slot pairs, 3 for 4 pegs; the flag arrays are sized for 4
        // pegs, so guess must have length 4.
        int pair = guess.length - 1;
        int len = guess.length;

        boolean blnGuessRight = true,
        blnCheckedArr[] = new boolean[4],
        blnCheckPairArr[] = new boolean[3];

        int greenNum = 0,
        orangNum = 0,
        redNum = 0;

        int i, j;

        //对顺序正确的答案做初始化处理
        for (i = 0; i < len; i++) {
            blnCheckedArr[i] = false;
        }
        //对成对正确的答案做初始化处理
        for (i = 0; i < pair; i++) {
            blnCheckPairArr[i] = false;
        }
        //找成对且顺序正确的色子,亮绿灯啊
        for (i = 0; i < pair; i++) {
            for (j = 0; j < pair; j++) {
                if ( (guess[j].color == answer.AnswerArr[i].color) &&
                    (guess[j + 1].color == answer.AnswerArr[i + 1].color)
                    && !blnCheckPairArr[i]) {
                    greenNum++;
                    ui.HintBoard[ui.currentRow].setGreen(greenNum);
                    blnCheckPairArr[i] = true;
                }
            }
        }
        for (i = 0; i < pair; i++) {
            blnCheckPairArr[i] = false;
        }
        //找成对不成顺序的色子,亮黄灯啊
        for (i = 0; i < pair; i++) {
            for (j = 0; j < pair; j++) {

                // Orange: an answer pair of two different colours found reversed anywhere in the
                // guess; e.g. answer 1,2,3,4 with guess 3,2,4,4 gives orange 1.
                if ( (guess[j].color == answer.AnswerArr[i + 1].color) &&
                    !blnCheckPairArr[i] &&
                    (guess[j + 1].color == answer.AnswerArr[i].color) &&
                    (answer.AnswerArr[i + 1].color !=
                     answer.AnswerArr[i].color)) {
                    orangNum++;
                    ui.HintBoard[ui.currentRow].setOrange(orangNum);
                    blnCheckPairArr[i] = true;
                }
            }
        }

        //找颜色正确的色子，亮红灯啊
        for (i = 0; i < len; i++) {
            for (j = 0; j < len; j++) {
                if (!blnCheckedArr[j] && (guess[i].color == answer.AnswerArr[j].color)) {
                    redNum++;
                    ui.HintBoard[ui.currentRow].setRed(redNum);
                    blnCheckedArr[j] = true;
                }
            }
        }

        for (i = 0; i < len; i++) {
            if (guess[i].color != answer.AnswerArr[i].color) {
                blnGuessRight = false;
            }
        }

        return blnGuessRight;
    }
    //屏幕向下滚动
    protected void downPressAction() {
        // DOWN lowers startRow by one, floored at 0, and marks downpressed so paint keeps this
        // position.
        if (ui.startRow < 1) {
            ui.startRow = 0;
        } else {
            ui.startRow--;
        }
        downpressed = true;
        screenUpdate();
    }
    //屏幕向上滚动
    protected void upPressAction() {
        // UP raises startRow by one, capped at 8 so the 7-row view ends at row 14.
        if (ui.startRow > 7) {
            ui.startRow = 8;
        } else {
            ui.startRow++;
        }
        downpressed = false;
        screenUpdate();
    }
    //填充按钮
    protected void firePressAction() {
        // Places the colour only while the row has a free column and currentRow is still below 15.
        if (ui.currentCol < 4 && ui.currentRow < 15) {
            guess[ui.currentCol].color = (short) curChess;
            ui.GameBoard[ui.currentRow][ui.currentCol] = (short) curChess;
            ui.currentCol++;
            screenUpdate();
        }
       // Keeps the current row in the 7-row view: currentRow 10 with startRow 2 gives 8 >= 7, so
       // startRow becomes 4.
       if ( (ui.currentRow - ui.startRow) >= 7) {
            ui.startRow = ui.currentRow - 6;
        }

        if (ui.currentRow < ui.startRow) {
            ui.startRow = ui.currentRow;
        }

        // Row 14 is the last of 15, so a wrong guess there loses instead of passing.
        if (ui.isMoveNext(ui.currentRow)) {
            if (checkAnswer(guess)) {
                win = true;
            } else if (ui.currentRow < 14) {
                ui.pass = true;
            } else {
                lose = true;
            }
            screenUpdate();
        }

    }
    //切换到下一个颜色，例如1->2
    protected void rightPressAction() {
        curChess++;
        if (curChess > 8) {
            curChess = 1;
        }

        screenUpdate();
    }
    //切换到前一个颜色，例如5->4
    protected void leftPressAction() {
        curChess--;
        if (curChess < 1) {
            curChess = 8;
        }
        screenUpdate();
    }
    //清空当前行
    protected void gameAPressAction() {
        // Clears the row on screen and restarts at column 0; the guess array keeps its old colours
        // until FIRE overwrites them.
        ui.GameBoard[ui.currentRow][0] = 0;
        ui.GameBoard[ui.currentRow][1] = 0;
        ui.GameBoard[ui.currentRow][2] = 0;
        ui.GameBoard[ui.currentRow][3] = 0;
        ui.currentCol = 0;
        quit = true;
        screenUpdate();
    }
    //重新开始游戏
    protected void replay() {
        gameover = false;
        painted = false;
        win = false;
        lose = false;
        quit = false;
        ui.pass = false;
        downpressed = false;
        ui.currentCol = 0;
        ui.currentRow = 0;
        ui.startRow = 0;
        answer.genAnswer();

        for (int i = 0; i < 15; i++) {
            for (int j = 0; j < 4; j++) {
                ui.GameBoard[i][j] = 0;
            }
        }

        // Hints must be zeroed here because checkAnswer writes a count only when it rises above 0.
        for (int i = 0; i < 15; i++) {
            ui.HintBoard[i].setGreen(0);
            ui.HintBoard[i].setOrange(0);
            ui.HintBoard[i].setRed(0);
        }
        screenUpdate();
    }
    //屏幕刷新
    protected void screenUpdate() {
        // serviceRepaints blocks until paint has run, so flags that paint sets, such as gameover,
        // are current when the caller returns.
        this.repaint(0, 0, screenWidth, screenHeight);
        this.serviceRepaints();
    }

}
