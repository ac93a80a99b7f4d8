package mastermind;

/**
 *存储某一行提示信息
 */
public class Hints {
    /**
     * Counts for one guess row. checkAnswer writes them, and replay resets them to 0.
     */
    private int green=0,orange=0,red=0;

    protected void setGreen(int f){
        green=f;
    }
    protected void setOrange(int p){
        orange=p;
    }
    protected void setRed(int f){
        red=f;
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
