/*
 * Callback reporting the position of a clicked answer-sheet entry.
 */
package hw.code.learningcloud.examination;

public interface AnswerSheetItemClickListener {
    void onAnswerSheetItemClickListener(int position);

}
