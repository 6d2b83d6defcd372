/*
 * Plays one game of noughts and crosses on a three-by-three board set up from the GameConfig in
 * the starting intent. Every tap goes through play to place, which writes the current symbol into
 * board, shows its skin image, may play the move sound, checks for a win or a full board and then
 * flips turn. In computer mode play makes one answering move through the same place, so both moves
 * share board, turn and gameOver.
 */
package com.garvebex.games.tictactoe;

import java.util.Arrays;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

public class TicTacToeActivity extends Activity {

	/**
	 * Marks a free cell in board, and lineEnd and firstFree also return it to mean that no cell
	 * was found.
	 */
	private static final int EMPTY = -1;
	private static final int[][] LINES = { { 0, 1, 2 }, { 3, 4, 5 }, { 6, 7, 8 },
			{ 0, 3, 6 }, { 1, 4, 7 }, { 2, 5, 8 }, { 0, 4, 8 }, { 2, 4, 6 } };

	private GameConfig gc;
	private final ImageButton[] cells = new ImageButton[9];
	private final int[] board = new int[9];
	/**
	 * place flips this after every mark, even the one that ends the game.
	 */
	private int turn;
	private boolean gameOver;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		gc = (GameConfig) getIntent().getSerializableExtra(GameConfig.CONFIG);
		setContentView(R.layout.game);
		findViewById(R.id.game_layout).setBackgroundResource(gc.getSkinLayoutColor());

		ViewGroup grid = (ViewGroup) findViewById(R.id.board);
		for (int i = 0; i < cells.length; i++) {
			final int cell = i;
			cells[i] = new ImageButton(this);
			cells[i].setBackgroundResource(gc.getSkinButton());
			cells[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					play(cell);
				}
			});
			grid.addView(cells[i]);
		}
		Arrays.fill(board, EMPTY);
		// The player of the config's symbol makes the first mark.
		turn = gc.getSymbol();
	}

	private void play(int cell) {
		// An ignored tap leaves turn unchanged, so the same player taps again.
		if (gameOver || board[cell] != EMPTY) {
			return;
		}
		place(cell);
		// The computer plays the other symbol and answers right after each move: it completes
		// its own line, else blocks the person's, else takes the first free cell.
		if (!gameOver && gc.getMode() == GameConfig.MODE_COMPUTER) {
			int answer = lineEnd(turn);
			if (answer == EMPTY) {
				answer = lineEnd(other(turn));
			}
			if (answer == EMPTY) {
				answer = firstFree();
			}
			place(answer);
		}
	}

	private void place(int cell) {
		board[cell] = turn;
		cells[cell].setImageResource(turn == GameConfig.SYMBOL_CROSS ? gc.getSkinCross()
				: gc.getSkinDot());
		if (gc.getSound() == GameConfig.SOUND_ON) {
			SoundManager.playMoveSound();
		}
		// The win check comes before the draw check, so a winning mark on the last free cell
		// counts as a win.
		if (hasLine(turn)) {
			end(turn == GameConfig.SYMBOL_CROSS ? "Cross wins!" : "Dot wins!");
		} else if (firstFree() == EMPTY) {
			end("Draw!");
		}
		turn = other(turn);
	}

	private static int other(int symbol) {
		return symbol == GameConfig.SYMBOL_CROSS ? GameConfig.SYMBOL_DOT : GameConfig.SYMBOL_CROSS;
	}

	private int count(int[] line, int symbol) {
		int n = 0;
		for (int cell : line) {
			if (board[cell] == symbol) {
				n++;
			}
		}
		return n;
	}

	private boolean hasLine(int symbol) {
		for (int[] line : LINES) {
			if (count(line, symbol) == 3) {
				return true;
			}
		}
		return false;
	}

	/** The free cell that makes a line of three of symbol, or EMPTY when there is none. */
	private int lineEnd(int symbol) {
		for (int[] line : LINES) {
			// Lines are tried in LINES order, so the first listed line with an opening wins. A
			// line with two of symbol whose third cell holds the other symbol has no free cell and
			// is passed over.
			if (count(line, symbol) == 2) {
				for (int cell : line) {
					if (board[cell] == EMPTY) {
						return cell;
					}
				}
			}
		}
		return EMPTY;
	}

	private int firstFree() {
		for (int i = 0; i < board.length; i++) {
			if (board[i] == EMPTY) {
				return i;
			}
		}
		return EMPTY;
	}

	private void end(String result) {
		gameOver = true;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(result)
				.setCancelable(false)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// Back to the welcome screen.
						TicTacToeActivity.this.finish();
					}
				});
		builder.create().show();
	}
}
