package com.google.a.i.c;

import com.google.zxing.qrcode.encoder.ByteMatrix;

final class d_2 {
    private static final int a = 3;
    private static final int b = 3;
    private static final int c = 40;
    private static final int d = 10;
    private d_2() {
    }
    // Run penalty over all rows plus over all columns.
    static int a(ByteMatrix matrix) {
        return a(matrix, true) + a(matrix, false);
    }
    // Penalises every run of five or more equal modules along rows or columns.
    private static int a(ByteMatrix matrix, boolean isHorizontal) {
        // Rows come from getHeight() and columns from getWidth(); the array is indexed
        // [row][column], so the vertical pass swaps the indices.
        int limit = isHorizontal ? matrix.getHeight() : matrix.getWidth();
        int otherLimit = isHorizontal ? matrix.getWidth() : matrix.getHeight();
        byte[][] array = matrix.getArray();
        int penalty = 0;
        for (int i = 0; i < limit; ++i) {
            int runLength = 0;
            // -1 never equals a 0 or 1 module, so the first module always opens a new run of
            // length 1.
            byte prev = -1;
            for (int j = 0; j < otherLimit; ++j) {
                byte bit = isHorizontal ? array[i][j] : array[j][i];
                if (bit == prev) {
                    ++runLength;
                } else {
                    if (runLength >= 5) {
                        // A run of n ≥ 5 costs 3 + (n - 5); for example, a run of 7 costs 5.
                        penalty += a + (runLength - 5);
                    }
                    runLength = 1;
                    prev = bit;
                }
            }
            // A run that reaches the end of the line is never closed inside the loop, so it is
            // scored here.
            if (runLength >= 5) {
                penalty += a + (runLength - 5);
            }
        }
        return penalty;
    }
    // Whether the given mask pattern flips the module at (i, j).
    static boolean a(int pattern, int i, int j) {
        switch (pattern) {
            case 0:{
                // & binds looser than +, so this tests whether (i + j) is even.
                return (i + j & 0x1) == 0x0;
            }
            case 1:{
                return (j & 0x1) == 0x0;
            }
            case 2:{
                return i % 3 == 0;
            }
            case 3:{
                return (i + j) % 3 == 0;
            }
            case 4:{
                return ((j / 2 + i / 3 & 0x1) == 0x0);
            }
            case 5:{
                // This is true only when i*j is both even and a multiple of 3.
                return (j * i & 0x1) + j * i % 3 == 0;
            }
            case 6:{
                return ((j * i & 0x1) + j * i % 3 & 0x1) == 0x0;
            }
            case 7:{
                return (j * i % 3 + (i + j & 0x1) & 0x1) == 0x0;
            }
            default:{
                throw new IllegalArgumentException("Invalid mask pattern: " + pattern);
            }
        }
    }
    // True if no module in [from, to) of the row is set; bounds are clamped to the row.
    private static boolean a(byte[] bits, int from, int to) {
        from = Math.max(from, 0);
        to = Math.min(to, bits.length);
        for (int i = from; i < to; ++i) {
            if (bits[i] == 1) {
                return false;
            }
        }
        return true;
    }
    // True if no module in rows [fromRow, toRow) of the column is set; bounds are clamped.
    private static boolean a(byte[][] array, int column, int fromRow, int toRow) {
        fromRow = Math.max(fromRow, 0);
        toRow = Math.min(toRow, array.length);
        for (int i = fromRow; i < toRow; ++i) {
            if (array[i][column] == 1) {
                return false;
            }
        }
        return true;
    }
    // Penalises every 2x2 block of equal modules.
    static int b(ByteMatrix matrix) {
        byte[][] array = matrix.getArray();
        final int width = matrix.getWidth();
        final int height = matrix.getHeight();
        int penalty = 0;
        for (int row = 0; row < height - 1; ++row) {
            int col = 0;
            while (col < width - 1) {
                byte val = array[row][col];
                if (val == array[row][col + 1] && val == array[row + 1][col] && val == array[row + 1][col + 1]) {
                    ++penalty;
                }
                ++col;
            }
        }
        // Blocks are counted by their top-left corner, so overlapping blocks each count. A 3x3
        // single-colour area gives 4 blocks, which scores 12.
        return penalty * 3;
    }
    // Penalises the 1:1:3:1:1 finder-like pattern with four light modules on either side.
    static int c(ByteMatrix matrix) {
        byte[][] array = matrix.getArray();
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int penalty = 0;
        for (int row = 0; row < height; ++row) {
            for (int col = 0; col < width; ++col) {
                byte[] bitArray = array[row];
                // col + 6 < width keeps all seven pattern modules inside the row. Only one side
                // needs four light modules.
                if (col + 6 < width && bitArray[col] == 1 && bitArray[col + 1] == 0 && bitArray[col + 2] == 1 && bitArray[col + 3] == 1 && bitArray[col + 4] == 1 && bitArray[col + 5] == 0 && bitArray[col + 6] == 1 && (a(bitArray, col - 4, col) || a(bitArray, col + 7, col + 11))) {
                    ++penalty;
                }
                if (row + 6 < height && array[row][col] == 1 && array[row + 1][col] == 0 && array[row + 2][col] == 1 && array[row + 3][col] == 1 && array[row + 4][col] == 1 && array[row + 5][col] == 0 && array[row + 6][col] == 1 && (a(array, col, row - 4, row) || a(array, col, row + 7, row + 11))) {
                    ++penalty;
                }
            }
        }
        return penalty * 40;
    }
    // Penalises deviation of the dark module share from 50%, in steps of 5%.
    static int d(ByteMatrix matrix) {
        byte[][] array = matrix.getArray();
        final int width = matrix.getWidth();
        final int height = matrix.getHeight();
        int blackCount = 0;
        for (int row = 0; row < height; ++row) {
            byte[] bitArray = array[row];
            for (int col = 0; col < width; ++col) {
                if (bitArray[col] == 1) {
                    ++blackCount;
                }
            }
        }
        int total = matrix.getHeight() * matrix.getWidth();
        // Integer division floors to whole 5% steps. For example, with 250 dark of 441 modules:
        // |500 - 441| * 10 / 441 = 1, so the penalty is 10.
        return Math.abs(blackCount * 2 - total) * 10 / total * 10;
    }
}
