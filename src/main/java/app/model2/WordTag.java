/*
 * Public fields for one multiple-choice question: its text, the answer and three distractors.
 */
package app.model2;

public class WordTag {


    public String distractorOne;
    public String distractorThree;
    public String question;
    public String distractorTwo;
    public String answer;
}
