/*
 * Holds the green, orange and red hint counts for one board row; MasterGameCanvas sets them while
 * checking a guess and zeroes them on replay.
 */
package mastermind;

/**
 *存储某一行提示信息
 */
public class Hints {
    private int green=0,orange=0,red=0;

    protected void setGreen(int count){
        green=count;
    }
    protected void setOrange(int count){
        orange=count;
    }
    protected void setRed(int count){
        red=count;
    }
    protected int getGreen(){
        return green;
    }
    protected int getOrange(){
        return orange;
    }
    protected int getRed(){
        return red;
    }
    
   
}
