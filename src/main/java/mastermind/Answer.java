/*
 * Holds the secret code: one Guess slot per position, each colour zeroed on construction, then
 * filled with random colours 1..8 by genAnswer.
 */
package mastermind;

import java.util.Random;

/**
 * 暂存自动生产的答案
 *
 */
public class Answer{
    Guess[] AnswerArr;
    private static Random random=new Random();
    public Answer(short Num) {
        AnswerArr = new Guess[Num];
        for (int i = 0; i < Num; i++) {
            AnswerArr[i] = new Guess();
            AnswerArr[i].color = 0;
        }
    }
    //设置某个位置上的某个颜色
    protected void setAnswer(Guess guess, short position) {
        AnswerArr[position].color = guess.color;
    }
    //自动生成一个4颜色的答案
    protected void genAnswer() {
        for (int i = 0; i < AnswerArr.length; i++) {
            AnswerArr[i].color=(short)(rand(8)+1);
        }
    }

    private static short rand(int scale){
        // Clearing the sign bit keeps the remainder in 0..scale-1.
        return (short)(((random.nextInt()<<1)>>>1)%scale);
    }
}
