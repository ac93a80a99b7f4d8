/*
 * Scrolling help screen: 33 fixed text lines are drawn over a background image, 13 at a time
 * starting at instStart, with a down arrow while lines remain below. UP and DOWN move the window
 * by one line, and soft key -7 returns to a new GameLogoCanvas. A thread repaints every 300 ms
 * only until the first paint has run; after that, repaints come from keyPressed. The fields are
 * static and shared by all instances, so jbInit resets them on each construction.
 */
package mastermind;

import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 *游戏说明界面
 */
public class InstructionCanvas extends FullCanvas implements
        Runnable {
    private static String[] instruction; //游戏说明文字
    private static boolean show; //显示标志
    /**
     * Cleared while paint draws and set again at its end; keyPressed ignores keys while it is
     * false.
     */
    private static boolean flag; //键盘事件标志
    private static int rowDist; //每行距离
    private static int instRow; //每屏显示行数
    private static int instStart;
    private static Image arrow; //向下箭头
    private static Image background;
    private static final Font font = Font.getFont(Font.FACE_SYSTEM,
            Font.STYLE_PLAIN, Font.SIZE_SMALL); // the font used by the instruction text

    private Thread thread;
    private boolean painted;

    public InstructionCanvas() {
        try {
            jbInit();
        }
        catch (Exception e) {
            e.printStackTrace();
        }

    }
    //初始化
    private void jbInit() throws Exception {

        painted = false;

        rowDist = 13;
        // 13 lines spaced 13 px apart and starting at y 20 put the last visible line at y 176,
        // above the arrow at y 188.
        instRow = 13;
        instStart = 0;
        flag = true;
        //游戏说明文字数组
        instruction = new String[33];
        {
            instruction[0]="When you start a game,";
            instruction[1]="each of 4 slots will be";
            instruction[2]="assigned one of 3-8";
            instruction[3]="colors. The colors of";
            instruction[4]="each slot are chosen";
            instruction[5]="randomly; duplicates";
            instruction[6]="are allowed.";
            instruction[7]="You task is to guess";
            instruction[8]="what color and their";
            instruction[9]="arrangement.";
            instruction[10]=" ";
            instruction[11]="You will then be given";
            instruction[12]="clues as to the correct";
            instruction[13]="ness of your guess.";
            instruction[14]="You are given:";
            instruction[15]=" ";
            instruction[16]="A Red light for correct";
            instruction[17]="ball on the socket that";
            instruction[18]="doesn't have correct";
            instruction[19]="labourhood ball.";
            instruction[20]=" ";
            instruction[21]="A Yellow light for pair of";
            instruction[22]="balls that have a correct";
            instruction[23]="labourhood but the two";
            instruction[24]="pies are not in the correct";
            instruction[25]="order or in the correct ";
            instruction[26]="order but not in the";
            instruction[27]="correct slot position.";
            instruction[28]=" ";
            instruction[29]="A Green light for a correct";
            instruction[30]="pair of balls that are in the";
            instruction[31]="correct order and correct";
            instruction[32]="position.";
        }
        //装载图形文件
	arrow = Image.createImage("/mastermind/res/instruction_down.png");
        background=Image.createImage("/mastermind/res/instruction_bg.png");
        //启动事件线程
        thread = new Thread(this);
        thread.start();
    }

    public void run() {
        // Stops once paint has run and set painted.
        while (!painted) {
            try {
                this.repaint();
                this.serviceRepaints();
                synchronized (this) {
                    this.wait(300);
                }
            }
            catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
    //重绘界面
    protected void paint(Graphics g) {
        DirectGraphics dg = DirectUtils.getDirectGraphics(g);
        dg.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT, 0);
        painted = true;
        flag = false; //禁止按钮事件
        for (int i = instStart; ((i < instStart + instRow) && (i < 33)); i++) {
            g.setColor(255, 255, 255);
            g.setFont(font);
            g.drawString(instruction[i], 25, 20 + rowDist * (i - instStart),
                         Graphics.TOP | Graphics.LEFT);
        }

        // Hidden once the window reaches the end: at instStart 20, 20+13 = 33 is not below 33.
        if ((instStart + instRow) < 33) { //文字未读玩，显示向下箭头
            g.setColor(255, 255, 255);
            g.setFont(font);
            g.drawImage(arrow, 82, 188, Graphics.TOP | Graphics.LEFT);
        }

        flag = true; //接收按钮事件
    }

    //按键事件处理
    public void keyPressed(int keyCode) {
        if (!flag) {
            return;
        }
        switch (getGameAction(keyCode)) {
        case (Canvas.UP): { //向上滚动一格
            if (instStart > 0) {
                instStart--;
            }
            break;
        }
        case (Canvas.DOWN): { //向下滚动一格
            // Scrolls only while more than 13 lines remain, so instStart never exceeds 20.
            if ( ( (33 - instStart) > instRow)) {
                instStart++;
            }
            break;
        }

        }

        // -7 is the value of FullCanvas.KEY_SOFTKEY2, tested on the raw key code rather than a
        // game action.
        switch (keyCode) {
        case -7: { //回退按钮，返回主界面
            Display.getDisplay(MasterMidlet.instance).setCurrent(new
                    GameLogoCanvas());
            break;

        }
        default:
            break;
        }
        // Runs after every key, including after the display has been switched to the menu.
        this.repaint();

        this.serviceRepaints();
    }
}
