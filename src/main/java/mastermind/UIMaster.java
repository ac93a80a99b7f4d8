/*
 * Draws a Mastermind-style board on a J2ME screen through Nokia DirectGraphics: the background, a
 * seven-row window onto fifteen guess rows, hint pegs beside each row, the colour palette with a
 * selection marker, the cursor's placement box, the revealed answer and the row numbers. The
 * constructor zeroes the board, creates one Hints per row and loads every image into static fields
 * that all instances share. Each row holds four colour codes 1..8, with 0 meaning empty. The
 * static startRow picks the row drawn at the bottom of the window, and each row method puts row i
 * at y = 162 - 24*(i - startRow), so later rows rise up the screen. isMoveNext reports whether a
 * row is full.
 */
package mastermind;

import com.nokia.mid.ui.DirectGraphics;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class UIMaster{

	/**
	 * Cursor cell read by drawNextPosition: the row indexes GameBoard (0..14) and the column picks
	 * one of four slots.
	 */
	protected short currentRow =0;					// cursor Position
	protected short currentCol=0;
	protected boolean pass = false;
	/**
	 * Palette layout for drawChess, whose other x values are written out as 5 + 17k (22, 39, ...
	 * 124) instead of being computed from these constants.
	 */
	private static final int  CHESSVERT = 187; 		// 垂直坐标
	private static final int  CHESSHORI = 5;		// 水平坐标
	private static final int  CHESSDIST = 17;   	// 水平间隔
	
	private static final int  GUESSHORI = 27;       // 水平坐标
	private static final int  GUESSDIST = 25;       // 水平间隔
	private static final int  GUESSROWDIST = 24;    // 竖直间隔
	/**
	 * y of the bottom visible guess row; each row above it subtracts GUESSROWDIST, so with
	 * startRow 0 the seventh visible row sits at 162 - 24*6 = 18.
	 */
	private static final int GUESSROW = 162;		// 初始行
	
	private static final int HINTSHORI = 125;       // 水平坐标
	private static final int HINTSDIST = 17;        // 水平间隔
	private static final int HINTSROWDIST = 24;     // 竖直间隔
	/**
	 * Hint pegs share the guess rows' vertical spacing and start, so each peg group lines up with
	 * its guess row.
	 */
	private static final int HINTSROW = 162;	    // 初始行
	
	private static final int ANSWERHORI = 78;       // 水平坐标
	/**
	 * The answer board image is drawn at this y, and its balls 5 px lower, at 187.
	 */
	private static final int ANSWERROW = 182;       // 垂直坐标
	private static final int ANSWERDIST = 25;       // 水平间隔
	
	/**
	 * Static, so every instance shares one scroll offset and each new UIMaster resets it to 0. The
	 * draw loops read rows startRow..startRow+6, so it must stay within 0..8 or GameBoard and
	 * HintBoard throw on index 15.
	 */
	protected static  int startRow = 0;
	
	/**
	 * Codes stored in GameBoard and in Guess.color; 0 matches no case, so the switches draw
	 * nothing for an empty cell.
	 */
	private static final int BLACK  = 0x0001; // 黑色球
	private static final int BLUE   = 0x0002; // 蓝色球
	private static final int CYAN   = 0x0003; // 青色球
	private static final int GREEN  = 0x0004;
	private static final int ORANGE = 0x0005;
	private static final int PURPLE = 0x0006;
	private static final int RED    = 0x0007;
	private static final int YELLOW = 0x0008;
	
	/**
	 * 15 rows of 4 colour codes, row 0 being the first guess; Java already zeroes a new short
	 * array, so the constructor loop only restates that.
	 */
	protected short[][] GameBoard = new short[15][4]; // 游戏面板上的数据
	/**
	 * One Hints per row, filled by the constructor; drawHints reads its green, orange and red
	 * counts.
	 */
	protected Hints[] HintBoard   = new Hints[15];
	
	private static Image bg;
	private static Image blackball;
	private static Image blueball;
	private static Image cyanball;
	private static Image greenball;
	private static Image orangeball;
	private static Image purpleball;
	private static Image redball;
	private static Image yellowball;
	private static Image quitbutton;
	private static Image select;
	private static Image redplace;
	private static Image greenplace;
	private static Image orangeplace;
	private static Image placeblock;
	private static Image start;
	private static Image answerboard;
	
	public UIMaster()
	{
		startRow = 0;
		
		for (int i = 0; i < 15; i++)
			for (int j = 0; j < 4; j++)
				GameBoard[i][j] = 0;
		
		for (int i = 0; i < 15; i++)
			HintBoard[i] = new Hints();
		
		// All loads share one try, so the first image that fails to load skips the rest, which
		// keep their old static value (null on first construction), and the exception is only
		// printed.
		try {
			bg = Image.createImage("/mastermind/res/main_bg.png");
			quitbutton = Image.createImage("/mastermind/res/quit_button.png");
			select = Image.createImage("/mastermind/res/select_triangle.png");
			blackball = Image.createImage("/mastermind/res/blackball.png");
			blueball = Image.createImage("/mastermind/res/blueball.png");
			cyanball = Image.createImage("/mastermind/res/cyanball.png");
			greenball = Image.createImage("/mastermind/res/greenball.png");
			orangeball = Image.createImage("/mastermind/res/orangeball.png");
			purpleball = Image.createImage("/mastermind/res/purpleball.png");
			redball = Image.createImage("/mastermind/res/redball.png");
			yellowball = Image.createImage("/mastermind/res/yellowball.png");
			redplace = Image.createImage("/mastermind/res/redplace.png");
			greenplace = Image.createImage("/mastermind/res/greenplace.png");
			orangeplace = Image.createImage("/mastermind/res/orangeplace.png");
			placeblock = Image.createImage("/mastermind/res/placeblock.png");
			start = Image.createImage("/mastermind/res/start.png");
			answerboard = Image.createImage("/mastermind/res/answer.png");
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	// 画面底层
	protected void drawBoard(DirectGraphics dg,int Anchor){
		// Drawn first in the frame so the other methods' images paint over it; the last argument 0
		// asks DirectGraphics for no flip or rotation.
		dg.drawImage(bg, 0, 0, Anchor, 0);
		dg.drawImage(quitbutton, 150, 186, Anchor, 0);
	}
	
	// 画已猜的棋子
	protected void drawGuess(DirectGraphics dg,int Anchor)
	{
		// Only the seven rows in the window are drawn. For example, with startRow 3, row 5 column
		// 2 lands at x = 27 + 25*2 = 77 and y = 162 - 24*2 = 114.
		for (int i = startRow; i < 7 + startRow; i++)
			for (int j = 0; j < 4; j++)
				if (GameBoard[i][j] != 0) {
					// The colour code picks the image, and every case uses the same position
					// formula.
					switch (GameBoard[i][j]) {
					case BLACK:
						dg.drawImage(blackball, GUESSHORI + GUESSDIST * j, GUESSROW - GUESSROWDIST * (i - startRow), Anchor, 0);
						break;
					case BLUE:
						dg.drawImage(blueball, GUESSHORI + GUESSDIST * j, GUESSROW - GUESSROWDIST * (i - startRow), Anchor, 0);
						break;
					case CYAN:
						dg.drawImage(cyanball, GUESSHORI + GUESSDIST * j, GUESSROW - GUESSROWDIST * (i - startRow), Anchor, 0);
						break;
					case GREEN:
						dg.drawImage(greenball, GUESSHORI + GUESSDIST * j, GUESSROW - GUESSROWDIST * (i - startRow), Anchor, 0);
						break;
					case ORANGE:
						dg.drawImage(orangeball, GUESSHORI + GUESSDIST * j, GUESSROW - GUESSROWDIST * (i - startRow), Anchor, 0);
						break;
					case PURPLE:
						dg.drawImage(purpleball, GUESSHORI + GUESSDIST * j, GUESSROW - GUESSROWDIST * (i - startRow), Anchor, 0);
						break;
					case RED:
						dg.drawImage(redball, GUESSHORI + GUESSDIST * j, GUESSROW - GUESSROWDIST * (i - startRow), Anchor, 0);
						break;
					case YELLOW:
						dg.drawImage(yellowball, GUESSHORI + GUESSDIST * j, GUESSROW - GUESSROWDIST * (i - startRow), Anchor, 0);
						break;
					default:
						break;
					}
				}
	}
	
	protected void drawHints(DirectGraphics dg,int Anchor)
	{
		// Three peg slots per visible row, placed at x = 125 + 17j.
		for (int i = startRow; i < 7 + startRow; i++)
			for (int j = 0; j < 3; j++) {
				// Slots fill in order: green while j is below the green count, then orange up to
				// green + orange. Red is compared against getRed() alone, not added on. With green
				// 1, orange 0 and red 2, slot 0 is green, slot 1 is red (1 < 2), and slot 2 stays
				// empty.
				if (j < HintBoard[i].getGreen())
					dg.drawImage(greenplace, HINTSHORI + HINTSDIST * j, HINTSROW - HINTSROWDIST * (i - startRow), Anchor, 0);
				else if (j < HintBoard[i].getGreen() + HintBoard[i].getOrange())
					dg.drawImage(orangeplace, HINTSHORI + HINTSDIST * j, HINTSROW - HINTSROWDIST * (i - startRow), Anchor, 0);
				else if (j < HintBoard[i].getRed())
					dg.drawImage(redplace, HINTSHORI + HINTSDIST * j, HINTSROW - HINTSROWDIST * (i - startRow), Anchor, 0);
			}
	}
	
	// 画棋子
	protected void drawChess(DirectGraphics dg,int Anchor, int curChess) {       
        // Balls stand at y CHESSVERT, from x CHESSHORI and CHESSDIST (17 px) apart. The selected
        // ball is drawn 3 px higher, at y 184, and the select triangle goes at its x + 5, y 200.
        // A curChess outside 1..8 draws nothing, not even the palette.
        switch(curChess) {
     	case BLACK:
        	dg.drawImage(select, 10, 200, Anchor, 0);
        	dg.drawImage(blackball, CHESSHORI, 184, Anchor, 0);
        	dg.drawImage(blueball, 22, CHESSVERT, Anchor, 0);
        	dg.drawImage(cyanball, 39, CHESSVERT, Anchor, 0);
        	dg.drawImage(greenball, 56, CHESSVERT, Anchor, 0);
        	dg.drawImage(orangeball, 73, CHESSVERT, Anchor, 0);
        	dg.drawImage(purpleball, 90, CHESSVERT, Anchor, 0);
        	dg.drawImage(redball, 107, CHESSVERT, Anchor, 0);
        	dg.drawImage(yellowball, 124, CHESSVERT, Anchor, 0);
    		break;
     	case BLUE:
        	dg.drawImage(select, 27, 200, Anchor, 0);
        	dg.drawImage(blackball, CHESSHORI, CHESSVERT, Anchor, 0);
        	dg.drawImage(blueball, 22, 184, Anchor, 0);
        	dg.drawImage(cyanball, 39, CHESSVERT, Anchor, 0);
        	dg.drawImage(greenball, 56, CHESSVERT, Anchor, 0);
        	dg.drawImage(orangeball, 73, CHESSVERT, Anchor, 0);
        	dg.drawImage(purpleball, 90, CHESSVERT, Anchor, 0);
        	dg.drawImage(redball, 107, CHESSVERT, Anchor, 0);
        	dg.drawImage(yellowball, 124, CHESSVERT, Anchor, 0);
    		break;
     	case CYAN:
        	dg.drawImage(select, 44, 200, Anchor, 0);
        	dg.drawImage(blackball, CHESSHORI, CHESSVERT, Anchor, 0);
        	dg.drawImage(blueball, 22, CHESSVERT, Anchor, 0);
        	dg.drawImage(cyanball, 39, 184, Anchor, 0);
        	dg.drawImage(greenball, 56, CHESSVERT, Anchor, 0);
        	dg.drawImage(orangeball, 73, CHESSVERT, Anchor, 0);
        	dg.drawImage(purpleball, 90, CHESSVERT, Anchor, 0);
        	dg.drawImage(redball, 107, CHESSVERT, Anchor, 0);
        	dg.drawImage(yellowball, 124, CHESSVERT, Anchor, 0);
    		break;
     	case GREEN:
        	dg.drawImage(select, 61, 200, Anchor, 0);
        	dg.drawImage(blackball, CHESSHORI, CHESSVERT, Anchor, 0);
        	dg.drawImage(blueball, 22, CHESSVERT, Anchor, 0);
        	dg.drawImage(cyanball, 39, CHESSVERT, Anchor, 0);
        	dg.drawImage(greenball, 56, 184, Anchor, 0);
        	dg.drawImage(orangeball, 73, CHESSVERT, Anchor, 0);
        	dg.drawImage(purpleball, 90, CHESSVERT, Anchor, 0);
        	dg.drawImage(redball, 107, CHESSVERT, Anchor, 0);
        	dg.drawImage(yellowball, 124, CHESSVERT, Anchor, 0);
    		break;
     	case ORANGE:
        	dg.drawImage(select, 78, 200, Anchor, 0);
        	dg.drawImage(blackball, CHESSHORI, CHESSVERT, Anchor, 0);
        	dg.drawImage(blueball, 22, CHESSVERT, Anchor, 0);
        	dg.drawImage(cyanball, 39, CHESSVERT, Anchor, 0);
        	dg.drawImage(greenball, 56, CHESSVERT, Anchor, 0);
        	dg.drawImage(orangeball, 73, 184, Anchor, 0);
        	dg.drawImage(purpleball, 90, CHESSVERT, Anchor, 0);
        	dg.drawImage(redball, 107, CHESSVERT, Anchor, 0);
        	dg.drawImage(yellowball, 124, CHESSVERT, Anchor, 0);
    		break;
     	case PURPLE:
        	dg.drawImage(select, 95, 200, Anchor, 0);
        	dg.drawImage(blackball, CHESSHORI, CHESSVERT, Anchor, 0);
        	dg.drawImage(blueball, 22, CHESSVERT, Anchor, 0);
        	dg.drawImage(cyanball, 39, CHESSVERT, Anchor, 0);
        	dg.drawImage(greenball, 56, CHESSVERT, Anchor, 0);
        	dg.drawImage(orangeball, 73, CHESSVERT, Anchor, 0);
        	dg.drawImage(purpleball, 90, 184, Anchor, 0);
        	dg.drawImage(redball, 107, CHESSVERT, Anchor, 0);
        	dg.drawImage(yellowball, 124, CHESSVERT, Anchor, 0);
    		break;
     	case RED:
        	dg.drawImage(select, 112, 200, Anchor, 0);
        	dg.drawImage(blackball, CHESSHORI, CHESSVERT, Anchor, 0);
        	dg.drawImage(blueball, 22, CHESSVERT, Anchor, 0);
        	dg.drawImage(cyanball, 39, CHESSVERT, Anchor, 0);
        	dg.drawImage(greenball, 56, CHESSVERT, Anchor, 0);
        	dg.drawImage(orangeball, 73, CHESSVERT, Anchor, 0);
        	dg.drawImage(purpleball, 90, CHESSVERT, Anchor, 0);
        	dg.drawImage(redball, 107, 184, Anchor, 0);
        	dg.drawImage(yellowball, 124, CHESSVERT, Anchor, 0);
    		break;	
     	case YELLOW:
        	dg.drawImage(select, 129, 200, Anchor, 0);
        	dg.drawImage(blackball, CHESSHORI, CHESSVERT, Anchor, 0);
        	dg.drawImage(blueball, 22, CHESSVERT, Anchor, 0);
        	dg.drawImage(cyanball, 39, CHESSVERT, Anchor, 0);
        	dg.drawImage(greenball, 56, CHESSVERT, Anchor, 0);
        	dg.drawImage(orangeball, 73, CHESSVERT, Anchor, 0);
        	dg.drawImage(purpleball, 90, CHESSVERT, Anchor, 0);
        	dg.drawImage(redball, 107, CHESSVERT, Anchor, 0);
        	dg.drawImage(yellowball, 124, 184, Anchor, 0);
    		break;
    	default: break;
        }
	}
	
	protected void drawNextPosition(DirectGraphics dg,int Anchor)
	{
		// The box is drawn only when the cursor is inside the 15x4 board, its cell is still empty
		// and its row is not below the window. It sits 2 px up and left of the ball spot: row 0,
		// column 1 with startRow 0 gives x = 27 + 25 - 2 = 50 and y = 160.
		if(currentRow < 15 && currentCol < 4)
			if(GameBoard[currentRow][currentCol] == 0 && currentRow >= startRow)
				dg.drawImage(placeblock, GUESSHORI+GUESSDIST*currentCol - 2, GUESSROW-GUESSROWDIST*(currentRow-startRow) - 2, Anchor, 0);

	}
	
	protected void drawAnswerBoard(DirectGraphics dg,int Anchor)
	{
		// Covers the bottom strip from y 182; drawAnswer then places the four answer balls on it.
		dg.drawImage(answerboard, 0, ANSWERROW, Anchor, 0);
	}
	
	protected void drawAnswer(DirectGraphics dg,int Anchor, Guess[] answer)
	{
		// answer must hold at least four entries; ball i goes at x = 78 + 25i, so the fourth sits
		// at 153. A colour outside 1..8 leaves its slot blank.
		for (int i = 0; i < 4; i++) {
			switch (answer[i].color) {
			case BLACK:
				dg.drawImage(blackball, ANSWERHORI + ANSWERDIST * i, ANSWERROW + 5, Anchor, 0);
				break;
			case BLUE:
				dg.drawImage(blueball, ANSWERHORI + ANSWERDIST * i, ANSWERROW + 5, Anchor, 0);
				break;
			case CYAN:
				dg.drawImage(cyanball, ANSWERHORI + ANSWERDIST * i, ANSWERROW + 5, Anchor, 0);
				break;
			case GREEN:
				dg.drawImage(greenball, ANSWERHORI + ANSWERDIST * i, ANSWERROW + 5, Anchor, 0);
				break;
			case ORANGE:
				dg.drawImage(orangeball, ANSWERHORI + ANSWERDIST * i, ANSWERROW + 5, Anchor, 0);
				break;
			case PURPLE:
				dg.drawImage(purpleball, ANSWERHORI + ANSWERDIST * i, ANSWERROW + 5, Anchor, 0);
				break;
			case RED:
				dg.drawImage(redball, ANSWERHORI + ANSWERDIST * i, ANSWERROW + 5, Anchor, 0);
				break;
			case YELLOW:
				dg.drawImage(yellowball, ANSWERHORI + ANSWERDIST * i, ANSWERROW + 5, Anchor, 0);
				break;
			}
		}
	}
	
	protected void drawRowNum(Graphics g, int Anchor)
	{
		// Labels are 1-based, so board row i shows str[i], which is i + 1.
		String[] str = new String[15];
		str[0] = "1";
		str[1] = "2";
		str[2] = "3";
		str[3] = "4";
		str[4] = "5";
		str[5] = "6";
		str[6] = "7";
		str[7] = "8";
		str[8] = "9";
		str[9] = "10";
		str[10] = "11";
		str[11] = "12";
		str[12] = "13";
		str[13] = "14";
		str[14] = "15";
		
		// Takes plain Graphics instead of DirectGraphics, and sets a blue text colour (RGB
		// 0,125,255) that stays on g for any later text drawn with it.
		g.setColor(0, 125, 255);
		// Each visible row gets its label at the guess row's y plus 2, so the text lines up with
		// the balls beside it.
		for (int i = startRow; i < 7 + startRow; i++)
			switch (i) {
			case 0:
				g.drawString(str[i], 8, GUESSROW - GUESSROWDIST
						* (i - startRow) + 2, Anchor);
				break;
			case 1:
				g.drawString(str[i], 8, GUESSROW - GUESSROWDIST
						* (i - startRow) + 2, Anchor);
				break;
			case 2:
				g.drawString(str[i], 8, GUESSROW - GUESSROWDIST
						* (i - startRow) + 2, Anchor);
				break;
			case 3:
				g.drawString(str[i], 8, GUESSROW - GUESSROWDIST
						* (i - startRow) + 2, Anchor);
				break;
			case 4:
				g.drawString(str[i], 8, GUESSROW - GUESSROWDIST
						* (i - startRow) + 2, Anchor);
				break;
			case 5:
				g.drawString(str[i], 8, GUESSROW - GUESSROWDIST
						* (i - startRow) + 2, Anchor);
				break;
			case 6:
				g.drawString(str[i], 8, GUESSROW - GUESSROWDIST
						* (i - startRow) + 2, Anchor);
				break;
			case 7:
				g.drawString(str[i], 8, GUESSROW - GUESSROWDIST
						* (i - startRow) + 2, Anchor);
				break;
			case 8:
				g.drawString(str[i], 8, GUESSROW - GUESSROWDIST
						* (i - startRow) + 2, Anchor);
				break;
			case 9:
				// Rows 9..14 carry two-digit labels (10..15) and start 3 px further left than
				// single-digit ones, at x 5 instead of 8.
				g.drawString(str[i], 5, GUESSROW - GUESSROWDIST
						* (i - startRow) + 2, Anchor);
				break;
			case 10:
				g.drawString(str[i], 5, GUESSROW - GUESSROWDIST
						* (i - startRow) + 2, Anchor);
				break;
			case 11:
				g.drawString(str[i], 5, GUESSROW - GUESSROWDIST
						* (i - startRow) + 2, Anchor);
				break;
			case 12:
				g.drawString(str[i], 5, GUESSROW - GUESSROWDIST
						* (i - startRow) + 2, Anchor);
				break;
			case 13:
				g.drawString(str[i], 5, GUESSROW - GUESSROWDIST
						* (i - startRow) + 2, Anchor);
				break;
			case 14:
				g.drawString(str[i], 5, GUESSROW - GUESSROWDIST
						* (i - startRow) + 2, Anchor);
				break;
			}
	}
	
	/**
	 * The parameter hides the currentRow field, so any row can be checked. The method returns true
	 * only when all four cells of that row hold a colour, and false at the first empty cell.
	 */
	protected boolean isMoveNext(int currentRow) {
		for (int i = 0; i < 4; i++)
			if (GameBoard[currentRow][i] == 0)
				return false;
				
		return true;
	}
}
