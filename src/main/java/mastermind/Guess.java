/*
 * Holds one peg colour as a short, 0 by default, and can copy it from another Guess.
 */
package mastermind;

public class Guess
{
  short color=0;
  protected void setGuess(Guess guess)
  {
    this.color=guess.color;
  }
}
