/*
 * Title menu with three items. A background thread repaints every 200 ms while keyPressed moves
 * the highlighted choice with UP and DOWN, beeping on each key. FIRE on Start Game sets wait, so
 * paint shows a Wait... screen, and on its next pass the thread sets die and opens a new
 * MasterGameCanvas. Instruction opens an InstructionCanvas, and Quit or the 0 key ends the
 * application; each of these sets die so the thread loop stops.
 */
package mastermind;

import com.nokia.mid.sound.Sound;
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import java.io.DataInputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 *游戏开始界面
 */
public class GameLogoCanvas extends FullCanvas implements
        Runnable {
    private static final int START = 1; //起始菜单
    private static final int INSTRUCTION = 2; //说明菜单
    private static final int QUIT = 3; //退出菜单

    /**
     * Static, so it is shared by every instance; jbInit resets it to START. It stays within 1..3
     * because UP and DOWN wrap at the ends.
     */
    private static int choice; //选中游戏项目

    private Sound sound;
    /**
     * Set only by FIRE on Start Game; run reads it to leave the repaint loop and switch to the
     * game screen.
     */
    private boolean wait; //等待事件标志
    /**
     * Ends the run loop; it is set before every screen change or quit so the thread stops
     * repainting this canvas.
     */
    private boolean die; //线程结束标志

    private static Image start; //游戏图标文件

    private Thread thread;
    private boolean painted;
    DataInputStream in;

    public GameLogoCanvas() {
        try {
            jbInit();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    //初始化操作
    private void jbInit() throws Exception {
        choice = START;
        wait = false;

        // If this load throws, the constructor's catch swallows it and the sound and thread below
        // are never created.
        start = Image.createImage("/mastermind/res/start.png");

        painted = false;

        sound = new Sound(2093, 600);
        //启动事件线程
        thread = new Thread(this);
        // Started from the constructor, so the menu begins repainting as soon as the canvas
        // exists.
        thread.start();
    }
    //事件处理线程
    public void run() {
        // Repaints every 200 ms until Start Game or Instruction is chosen or the game quits. The
        // switch to the game screen happens on this thread.
        while (!die) {
            try {
                if (!wait) {
                    this.repaint();
                    this.serviceRepaints();
                    synchronized (this) {
                        // wait needs the object's monitor, hence the synchronized block; the
                        // timeout makes it a 200 ms pause between repaints.
                        this.wait(200);
                    }
                }else{//开始游戏事件
                    // Setting die first makes this branch run once, so only one game canvas is
                    // created.
                    die = true;
                    //转入游戏界面
                    Display.getDisplay(MasterMidlet.instance).
                    setCurrent(new MasterGameCanvas());
                }
            }
            catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
    //界面重绘函数
    protected void paint(Graphics g) {
        DirectGraphics dg = DirectUtils.getDirectGraphics(g);
        // The background goes first at the top-left, and the text below is drawn over it.
        dg.drawImage(start, 0, 0, Graphics.TOP | Graphics.LEFT, 0);
        if (!wait) {
            painted = true;
            // Items sit at y 150, 162 and 174 (12 px apart), with Quit indented to x 75; the
            // chosen item is bold and the others plain.
            switch (choice) { //选择某一项后高亮色显示
            case START: {
                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
                                       Font.SIZE_SMALL));
                g.setColor(255, 255, 255);
                g.drawString("Start Game", 55, 150, Graphics.TOP | Graphics.LEFT);
                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
                                       Font.SIZE_SMALL));
                g.setColor(255, 255, 255);
                g.drawString("Instruction", 55, 150 + 12, Graphics.TOP | Graphics.LEFT);
                g.drawString("Quit", 55 + 20, 150 + 12 + 12, Graphics.TOP | Graphics.LEFT);
                break;
            }
            case INSTRUCTION: {
                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
                                       Font.SIZE_SMALL));
                g.setColor(255, 255, 255);
                g.drawString("Instruction", 55, 150 + 12,
                             Graphics.TOP | Graphics.LEFT);
                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
                                       Font.SIZE_SMALL));
                g.setColor(255, 255, 255);
                g.drawString("Start Game", 55, 150, Graphics.TOP | Graphics.LEFT);
                g.drawString("Quit", 55 + 20, 150 + 12 + 12, Graphics.TOP | Graphics.LEFT);

                break;
            }
            case QUIT: {
                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
                                       Font.SIZE_SMALL));
                g.setColor(255, 255, 255);
                g.drawString("Quit", 55 + 20, 150 + 12 + 12, Graphics.TOP | Graphics.LEFT);
                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
                                       Font.SIZE_SMALL));
                g.setColor(255, 255, 255);
                g.drawString("Start Game", 55, 150, Graphics.TOP | Graphics.LEFT);
                g.drawString("Instruction", 55, 150 + 12, Graphics.TOP | Graphics.LEFT);
                break;
            }
            }

        }
        else { //等待事件，提示用户开始游戏
            // Replaces the menu with a black screen so the player sees feedback until the run
            // thread switches to the game canvas.
            g.setColor(0, 0, 0);
            g.fillRect(0, 0, getWidth(), getHeight());
            g.setColor(255, 255, 255);
            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
                                   Font.SIZE_LARGE));
            g.drawString("Wait...", 65, 98, Graphics.TOP | Graphics.LEFT);
        }
    }
    //按键处理，上下方向键移动选中菜单，确认键确认选择，数字0退出游戏
    public void keyPressed(int keyCode) {
        // Compared with the character code, which equals Canvas.KEY_NUM0 (48).
        if ( ( '0' == keyCode)) { //按下数字0键
            //退出游戏
            die = true;
            MasterMidlet.quitApp();
        }
        else {
            switch (getGameAction(keyCode)) {
            case (Canvas.UP): {
                try {
                    // Sound errors are ignored so the key is still handled.
                    sound.play(1);
                }
                catch (Exception evt) {}
                ;
                // Wraps upward: START goes to QUIT; otherwise 2 becomes 1 and 3 becomes 2.
                if (choice == START) {
                    choice = QUIT;
                }
                else {
                    choice--;
                }
                break;
            }
            case (Canvas.DOWN): {
                try {
                    sound.play(1);
                }
                catch (Exception evt) {}
                ;
                // Wraps downward: QUIT goes to START.
                if (choice == QUIT) {
                    choice = START;
                }
                else {
                    choice++;
                }
                break;
            }
            case (Canvas.FIRE): { //确认选择
                try {
                    sound.play(1);
                }
                catch (Exception evt) {}
                ;
                if (choice == START) {
                    // The immediate repaint shows the Wait... screen before the run thread
                    // replaces the display.
                    wait = true;
                    //重绘事件
                    this.repaint(0, 0, getWidth(), getHeight());
                    this.serviceRepaints();
                }
                else if (choice == INSTRUCTION) {
                    die = true;
                    //直接代入游戏说明界面
                    Display.getDisplay(MasterMidlet.instance).
                        setCurrent(new InstructionCanvas());
                }
                else if (choice == QUIT) {
                    //直接退出游戏
                    die = true;
                    MasterMidlet.quitApp();
                }
                break;
            }
            }
        }

        //重绘事件
        this.repaint(0, 0, getWidth(), getHeight());
        this.serviceRepaints();
    }



}
