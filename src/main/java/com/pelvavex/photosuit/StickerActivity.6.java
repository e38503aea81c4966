package com.pelvavex.photosuit;
import android.widget.FrameLayout;

/**
 * Activity that tracks one selection through fifty boolean flags and a set of int fields. Each
 * setMode setter below leaves exactly one flag true, then passes its categoryId on to
 * showSelectedTab.
 */
public class StickerActivity extends LocalBaseActivity {

    /**
     * Starts null, as every Java object field does. None of the setters in this file read or write
     * it, so it plays no part in the selection state they keep.
     */
    FrameLayout frameContainer;

    /**
     * Selection flags, all false at construction, so no flag is true until some setter has run.
     * Every setter here writes all fifty, raising one and clearing the other forty-nine, so after
     * any setter call exactly one flag is true. Flags 1 to 15 and 38 to 50 are cleared by every
     * setter in this file but raised by none of them. Adding a flag means adding a clearing line
     * to every setter; otherwise a stale true could survive next to the new selection. These are
     * plain fields, neither volatile nor guarded by a lock, so a thread other than the caller has
     * no guarantee of seeing all fifty writes together.
     */
    boolean categorySelected1 = false,
            categorySelected2 = false,
            categorySelected3 = false,
            categorySelected4 = false,
            categorySelected5 = false,
            categorySelected6 = false,
            categorySelected7 = false,
            categorySelected8 = false,
            categorySelected9 = false,
            categorySelected10 = false,
            categorySelected11 = false,
            categorySelected12 = false,
            categorySelected13 = false,
            categorySelected14 = false,
            categorySelected15 = false,
            categorySelected16 = false,
            categorySelected17 = false,
            categorySelected18 = false,
            categorySelected19 = false,
            categorySelected20 = false,
            categorySelected21 = false,
            categorySelected22 = false,
            categorySelected23 = false,
            categorySelected24 = false,
            categorySelected25 = false,
            categorySelected26 = false,
            categorySelected27 = false,
            categorySelected28 = false,
            categorySelected29 = false,
            categorySelected30 = false,
            categorySelected31 = false,
            categorySelected32 = false,
            categorySelected33 = false,
            categorySelected34 = false,
            categorySelected35 = false,
            categorySelected36 = false,
            categorySelected37 = false,
            categorySelected38 = false,
            categorySelected39 = false,
            categorySelected40 = false,
            categorySelected41 = false,
            categorySelected42 = false,
            categorySelected43 = false,
            categorySelected44 = false,
            categorySelected45 = false,
            categorySelected46 = false,
            categorySelected47 = false,
            categorySelected48 = false;
    /**
     * This is the only flag declared private, so code outside this class can't read or set it
     * directly, unlike its neighbours. The setters still clear it on every call like the rest.
     */
    private boolean categorySelected49 = false;
    /**
     * Package-private again, like flags 1 to 48, so same-package code can read it directly.
     */
    boolean categorySelected50 = false;

    /**
     * Java gives each of these 0 until something assigns them, and none of the setters in this
     * file change them. The numbered names skip values (no 2 to 14, 20, 21 or 23), so the number
     * in a name is not an index into a dense range. activeTab is not updated by the setters
     * either. It can therefore differ both from the flag that is true and from the categoryId last
     * passed on.
     */
    int categoryPageCount1,
            activeTab,
            categoryPageCount15,
            categoryPageCount16,
            categoryPageCount17,
            categoryPageCount18,
            categoryPageCount19,
            categoryPageCount22,
            categoryPageCount24,
            categoryPageCount25,
            categoryPageCount26,
            categoryPageCount27,
            categoryPageCount28,
            categoryPageCount29,
            categoryPageCount30,
            categoryPageCount31,
            categoryPageCount32,
            categoryPageCount33,
            categoryPageCount34,
            categoryPageCount35,
            categoryPageCount36,
            animationDuration;

    /**
     * Raises flag 16, clears the other 49 and passes categoryId on unchanged. The raised flag is
     * fixed by the method, not by the argument: setModeP(5) still raises flag 16. The method is
     * final, so a subclass can't override it and skip the reset. Across these setters the raised
     * flag follows the suffix letter's place in the alphabet. P is 16th, so it raises flag 16, and
     * Z raises 26. The Upper forms continue from 27, so UpperK raises 26 + 11 = 37.
     */
    final void setModeP(int categoryId) {
        // The flag about to be raised is cleared too, so the result never depends on what was
        // selected before. Calling the same setter twice leaves the same flags.
        categorySelected1 = false;
        categorySelected2 = false;
        categorySelected3 = false;
        categorySelected4 = false;
        categorySelected5 = false;
        categorySelected6 = false;
        categorySelected7 = false;
        categorySelected8 = false;
        categorySelected9 = false;
        categorySelected10 = false;
        categorySelected11 = false;
        categorySelected12 = false;
        categorySelected13 = false;
        categorySelected14 = false;
        categorySelected15 = false;
        // This is the only flag this setter leaves true. If it were written false like the rest,
        // no flag would be set after the call.
        categorySelected16 = true;
        categorySelected17 = false;
        categorySelected18 = false;
        categorySelected19 = false;
        categorySelected20 = false;
        categorySelected21 = false;
        categorySelected22 = false;
        categorySelected23 = false;
        categorySelected24 = false;
        categorySelected25 = false;
        categorySelected26 = false;
        categorySelected27 = false;
        categorySelected28 = false;
        categorySelected29 = false;
        categorySelected30 = false;
        categorySelected31 = false;
        categorySelected32 = false;
        categorySelected33 = false;
        categorySelected34 = false;
        categorySelected35 = false;
        categorySelected36 = false;
        categorySelected37 = false;
        categorySelected38 = false;
        categorySelected39 = false;
        categorySelected40 = false;
        categorySelected41 = false;
        categorySelected42 = false;
        categorySelected43 = false;
        categorySelected44 = false;
        categorySelected45 = false;
        categorySelected46 = false;
        categorySelected47 = false;
        categorySelected48 = false;
        categorySelected49 = false;
        categorySelected50 = false;
        // Runs after all fifty writes, so anything showSelectedTab reads from the flags already
        // reflects the new selection. Calling it first would expose the previous one. categoryId
        // is not range-checked here, so any int, including 0 or a negative value, goes through as
        // given.
        showSelectedTab(categoryId);
    }

    /**
     * Same pattern with flag 17 raised, since Q is the 17th letter. After setModeP followed by
     * setModeQ, flag 16 is false again and only 17 remains true.
     */
    final void setModeQ(int categoryId) {
        categorySelected1 = false;
        categorySelected2 = false;
        categorySelected3 = false;
        categorySelected4 = false;
        categorySelected5 = false;
        categorySelected6 = false;
        categorySelected7 = false;
        categorySelected8 = false;
        categorySelected9 = false;
        categorySelected10 = false;
        categorySelected11 = false;
        categorySelected12 = false;
        categorySelected13 = false;
        categorySelected14 = false;
        categorySelected15 = false;
        categorySelected16 = false;
        categorySelected17 = true;
        categorySelected18 = false;
        categorySelected19 = false;
        categorySelected20 = false;
        categorySelected21 = false;
        categorySelected22 = false;
        categorySelected23 = false;
        categorySelected24 = false;
        categorySelected25 = false;
        categorySelected26 = false;
        categorySelected27 = false;
        categorySelected28 = false;
        categorySelected29 = false;
        categorySelected30 = false;
        categorySelected31 = false;
        categorySelected32 = false;
        categorySelected33 = false;
        categorySelected34 = false;
        categorySelected35 = false;
        categorySelected36 = false;
        categorySelected37 = false;
        categorySelected38 = false;
        categorySelected39 = false;
        categorySelected40 = false;
        categorySelected41 = false;
        categorySelected42 = false;
        categorySelected43 = false;
        categorySelected44 = false;
        categorySelected45 = false;
        categorySelected46 = false;
        categorySelected47 = false;
        categorySelected48 = false;
        categorySelected49 = false;
        categorySelected50 = false;
        showSelectedTab(categoryId);
    }

    /**
     * Raises flag 18, since R is the 18th letter. Flags 1 to 17 and 19 to 50 end false whatever
     * was selected before.
     */
    final void setModeR(int categoryId) {
        categorySelected1 = false;
        categorySelected2 = false;
        categorySelected3 = false;
        categorySelected4 = false;
        categorySelected5 = false;
        categorySelected6 = false;
        categorySelected7 = false;
        categorySelected8 = false;
        categorySelected9 = false;
        categorySelected10 = false;
        categorySelected11 = false;
        categorySelected12 = false;
        categorySelected13 = false;
        categorySelected14 = false;
        categorySelected15 = false;
        categorySelected16 = false;
        categorySelected17 = false;
        categorySelected18 = true;
        categorySelected19 = false;
        categorySelected20 = false;
        categorySelected21 = false;
        categorySelected22 = false;
        categorySelected23 = false;
        categorySelected24 = false;
        categorySelected25 = false;
        categorySelected26 = false;
        categorySelected27 = false;
        categorySelected28 = false;
        categorySelected29 = false;
        categorySelected30 = false;
        categorySelected31 = false;
        categorySelected32 = false;
        categorySelected33 = false;
        categorySelected34 = false;
        categorySelected35 = false;
        categorySelected36 = false;
        categorySelected37 = false;
        categorySelected38 = false;
        categorySelected39 = false;
        categorySelected40 = false;
        categorySelected41 = false;
        categorySelected42 = false;
        categorySelected43 = false;
        categorySelected44 = false;
        categorySelected45 = false;
        categorySelected46 = false;
        categorySelected47 = false;
        categorySelected48 = false;
        categorySelected49 = false;
        categorySelected50 = false;
        showSelectedTab(categoryId);
    }

    /**
     * Raises flag 19, since S is the 19th letter, and clears every other flag before
     * showSelectedTab runs.
     */
    final void setModeS(int categoryId) {
        categorySelected1 = false;
        categorySelected2 = false;
        categorySelected3 = false;
        categorySelected4 = false;
        categorySelected5 = false;
        categorySelected6 = false;
        categorySelected7 = false;
        categorySelected8 = false;
        categorySelected9 = false;
        categorySelected10 = false;
        categorySelected11 = false;
        categorySelected12 = false;
        categorySelected13 = false;
        categorySelected14 = false;
        categorySelected15 = false;
        categorySelected16 = false;
        categorySelected17 = false;
        categorySelected18 = false;
        categorySelected19 = true;
        categorySelected20 = false;
        categorySelected21 = false;
        categorySelected22 = false;
        categorySelected23 = false;
        categorySelected24 = false;
        categorySelected25 = false;
        categorySelected26 = false;
        categorySelected27 = false;
        categorySelected28 = false;
        categorySelected29 = false;
        categorySelected30 = false;
        categorySelected31 = false;
        categorySelected32 = false;
        categorySelected33 = false;
        categorySelected34 = false;
        categorySelected35 = false;
        categorySelected36 = false;
        categorySelected37 = false;
        categorySelected38 = false;
        categorySelected39 = false;
        categorySelected40 = false;
        categorySelected41 = false;
        categorySelected42 = false;
        categorySelected43 = false;
        categorySelected44 = false;
        categorySelected45 = false;
        categorySelected46 = false;
        categorySelected47 = false;
        categorySelected48 = false;
        categorySelected49 = false;
        categorySelected50 = false;
        showSelectedTab(categoryId);
    }

    /**
     * Raises flag 20, since T is the 20th letter. categoryId is forwarded untouched and does not
     * affect which flag is raised.
     */
    final void setModeT(int categoryId) {
        categorySelected1 = false;
        categorySelected2 = false;
        categorySelected3 = false;
        categorySelected4 = false;
        categorySelected5 = false;
        categorySelected6 = false;
        categorySelected7 = false;
        categorySelected8 = false;
        categorySelected9 = false;
        categorySelected10 = false;
        categorySelected11 = false;
        categorySelected12 = false;
        categorySelected13 = false;
        categorySelected14 = false;
        categorySelected15 = false;
        categorySelected16 = false;
        categorySelected17 = false;
        categorySelected18 = false;
        categorySelected19 = false;
        categorySelected20 = true;
        categorySelected21 = false;
        categorySelected22 = false;
        categorySelected23 = false;
        categorySelected24 = false;
        categorySelected25 = false;
        categorySelected26 = false;
        categorySelected27 = false;
        categorySelected28 = false;
        categorySelected29 = false;
        categorySelected30 = false;
        categorySelected31 = false;
        categorySelected32 = false;
        categorySelected33 = false;
        categorySelected34 = false;
        categorySelected35 = false;
        categorySelected36 = false;
        categorySelected37 = false;
        categorySelected38 = false;
        categorySelected39 = false;
        categorySelected40 = false;
        categorySelected41 = false;
        categorySelected42 = false;
        categorySelected43 = false;
        categorySelected44 = false;
        categorySelected45 = false;
        categorySelected46 = false;
        categorySelected47 = false;
        categorySelected48 = false;
        categorySelected49 = false;
        categorySelected50 = false;
        showSelectedTab(categoryId);
    }

    /**
     * Raises flag 21, since U is the 21st letter. It is final like the other setters, so the
     * one-true-flag rule can't be bypassed by overriding.
     */
    final void setModeU(int categoryId) {
        categorySelected1 = false;
        categorySelected2 = false;
        categorySelected3 = false;
        categorySelected4 = false;
        categorySelected5 = false;
        categorySelected6 = false;
        categorySelected7 = false;
        categorySelected8 = false;
        categorySelected9 = false;
        categorySelected10 = false;
        categorySelected11 = false;
        categorySelected12 = false;
        categorySelected13 = false;
        categorySelected14 = false;
        categorySelected15 = false;
        categorySelected16 = false;
        categorySelected17 = false;
        categorySelected18 = false;
        categorySelected19 = false;
        categorySelected20 = false;
        categorySelected21 = true;
        categorySelected22 = false;
        categorySelected23 = false;
        categorySelected24 = false;
        categorySelected25 = false;
        categorySelected26 = false;
        categorySelected27 = false;
        categorySelected28 = false;
        categorySelected29 = false;
        categorySelected30 = false;
        categorySelected31 = false;
        categorySelected32 = false;
        categorySelected33 = false;
        categorySelected34 = false;
        categorySelected35 = false;
        categorySelected36 = false;
        categorySelected37 = false;
        categorySelected38 = false;
        categorySelected39 = false;
        categorySelected40 = false;
        categorySelected41 = false;
        categorySelected42 = false;
        categorySelected43 = false;
        categorySelected44 = false;
        categorySelected45 = false;
        categorySelected46 = false;
        categorySelected47 = false;
        categorySelected48 = false;
        categorySelected49 = false;
        categorySelected50 = false;
        showSelectedTab(categoryId);
    }

    /**
     * Raises flag 22, since V is the 22nd letter. Calling it when flag 22 is already the one
     * raised leaves the flags unchanged but still calls showSelectedTab again.
     */
    final void setModeV(int categoryId) {
        categorySelected1 = false;
        categorySelected2 = false;
        categorySelected3 = false;
        categorySelected4 = false;
        categorySelected5 = false;
        categorySelected6 = false;
        categorySelected7 = false;
        categorySelected8 = false;
        categorySelected9 = false;
        categorySelected10 = false;
        categorySelected11 = false;
        categorySelected12 = false;
        categorySelected13 = false;
        categorySelected14 = false;
        categorySelected15 = false;
        categorySelected16 = false;
        categorySelected17 = false;
        categorySelected18 = false;
        categorySelected19 = false;
        categorySelected20 = false;
        categorySelected21 = false;
        categorySelected22 = true;
        categorySelected23 = false;
        categorySelected24 = false;
        categorySelected25 = false;
        categorySelected26 = false;
        categorySelected27 = false;
        categorySelected28 = false;
        categorySelected29 = false;
        categorySelected30 = false;
        categorySelected31 = false;
        categorySelected32 = false;
        categorySelected33 = false;
        categorySelected34 = false;
        categorySelected35 = false;
        categorySelected36 = false;
        categorySelected37 = false;
        categorySelected38 = false;
        categorySelected39 = false;
        categorySelected40 = false;
        categorySelected41 = false;
        categorySelected42 = false;
        categorySelected43 = false;
        categorySelected44 = false;
        categorySelected45 = false;
        categorySelected46 = false;
        categorySelected47 = false;
        categorySelected48 = false;
        categorySelected49 = false;
        categorySelected50 = false;
        showSelectedTab(categoryId);
    }

    /**
     * Raises flag 23, since W is the 23rd letter, and clears the rest, including the private flag
     * 49.
     */
    final void setModeW(int categoryId) {
        categorySelected1 = false;
        categorySelected2 = false;
        categorySelected3 = false;
        categorySelected4 = false;
        categorySelected5 = false;
        categorySelected6 = false;
        categorySelected7 = false;
        categorySelected8 = false;
        categorySelected9 = false;
        categorySelected10 = false;
        categorySelected11 = false;
        categorySelected12 = false;
        categorySelected13 = false;
        categorySelected14 = false;
        categorySelected15 = false;
        categorySelected16 = false;
        categorySelected17 = false;
        categorySelected18 = false;
        categorySelected19 = false;
        categorySelected20 = false;
        categorySelected21 = false;
        categorySelected22 = false;
        categorySelected23 = true;
        categorySelected24 = false;
        categorySelected25 = false;
        categorySelected26 = false;
        categorySelected27 = false;
        categorySelected28 = false;
        categorySelected29 = false;
        categorySelected30 = false;
        categorySelected31 = false;
        categorySelected32 = false;
        categorySelected33 = false;
        categorySelected34 = false;
        categorySelected35 = false;
        categorySelected36 = false;
        categorySelected37 = false;
        categorySelected38 = false;
        categorySelected39 = false;
        categorySelected40 = false;
        categorySelected41 = false;
        categorySelected42 = false;
        categorySelected43 = false;
        categorySelected44 = false;
        categorySelected45 = false;
        categorySelected46 = false;
        categorySelected47 = false;
        categorySelected48 = false;
        categorySelected49 = false;
        categorySelected50 = false;
        showSelectedTab(categoryId);
    }


    /**
     * Raises flag 24, since X is the 24th letter. All writes happen before showSelectedTab, as in
     * every other setter.
     */
    final void setModeX(int categoryId) {
        categorySelected1 = false;
        categorySelected2 = false;
        categorySelected3 = false;
        categorySelected4 = false;
        categorySelected5 = false;
        categorySelected6 = false;
        categorySelected7 = false;
        categorySelected8 = false;
        categorySelected9 = false;
        categorySelected10 = false;
        categorySelected11 = false;
        categorySelected12 = false;
        categorySelected13 = false;
        categorySelected14 = false;
        categorySelected15 = false;
        categorySelected16 = false;
        categorySelected17 = false;
        categorySelected18 = false;
        categorySelected19 = false;
        categorySelected20 = false;
        categorySelected21 = false;
        categorySelected22 = false;
        categorySelected23 = false;
        categorySelected24 = true;
        categorySelected25 = false;
        categorySelected26 = false;
        categorySelected27 = false;
        categorySelected28 = false;
        categorySelected29 = false;
        categorySelected30 = false;
        categorySelected31 = false;
        categorySelected32 = false;
        categorySelected33 = false;
        categorySelected34 = false;
        categorySelected35 = false;
        categorySelected36 = false;
        categorySelected37 = false;
        categorySelected38 = false;
        categorySelected39 = false;
        categorySelected40 = false;
        categorySelected41 = false;
        categorySelected42 = false;
        categorySelected43 = false;
        categorySelected44 = false;
        categorySelected45 = false;
        categorySelected46 = false;
        categorySelected47 = false;
        categorySelected48 = false;
        categorySelected49 = false;
        categorySelected50 = false;
        showSelectedTab(categoryId);
    }

    /**
     * Raises flag 25, since Y is the 25th letter. Flags on both sides, 24 and 26, end false.
     */
    final void setModeY(int categoryId) {
        categorySelected1 = false;
        categorySelected2 = false;
        categorySelected3 = false;
        categorySelected4 = false;
        categorySelected5 = false;
        categorySelected6 = false;
        categorySelected7 = false;
        categorySelected8 = false;
        categorySelected9 = false;
        categorySelected10 = false;
        categorySelected11 = false;
        categorySelected12 = false;
        categorySelected13 = false;
        categorySelected14 = false;
        categorySelected15 = false;
        categorySelected16 = false;
        categorySelected17 = false;
        categorySelected18 = false;
        categorySelected19 = false;
        categorySelected20 = false;
        categorySelected21 = false;
        categorySelected22 = false;
        categorySelected23 = false;
        categorySelected24 = false;
        categorySelected25 = true;
        categorySelected26 = false;
        categorySelected27 = false;
        categorySelected28 = false;
        categorySelected29 = false;
        categorySelected30 = false;
        categorySelected31 = false;
        categorySelected32 = false;
        categorySelected33 = false;
        categorySelected34 = false;
        categorySelected35 = false;
        categorySelected36 = false;
        categorySelected37 = false;
        categorySelected38 = false;
        categorySelected39 = false;
        categorySelected40 = false;
        categorySelected41 = false;
        categorySelected42 = false;
        categorySelected43 = false;
        categorySelected44 = false;
        categorySelected45 = false;
        categorySelected46 = false;
        categorySelected47 = false;
        categorySelected48 = false;
        categorySelected49 = false;
        categorySelected50 = false;
        showSelectedTab(categoryId);
    }

    /**
     * Raises flag 26, since Z is the 26th letter. This is the last setter with a single-letter
     * suffix; the Upper setters pick up at 27.
     */
    final void setModeZ(int categoryId) {
        categorySelected1 = false;
        categorySelected2 = false;
        categorySelected3 = false;
        categorySelected4 = false;
        categorySelected5 = false;
        categorySelected6 = false;
        categorySelected7 = false;
        categorySelected8 = false;
        categorySelected9 = false;
        categorySelected10 = false;
        categorySelected11 = false;
        categorySelected12 = false;
        categorySelected13 = false;
        categorySelected14 = false;
        categorySelected15 = false;
        categorySelected16 = false;
        categorySelected17 = false;
        categorySelected18 = false;
        categorySelected19 = false;
        categorySelected20 = false;
        categorySelected21 = false;
        categorySelected22 = false;
        categorySelected23 = false;
        categorySelected24 = false;
        categorySelected25 = false;
        categorySelected26 = true;
        categorySelected27 = false;
        categorySelected28 = false;
        categorySelected29 = false;
        categorySelected30 = false;
        categorySelected31 = false;
        categorySelected32 = false;
        categorySelected33 = false;
        categorySelected34 = false;
        categorySelected35 = false;
        categorySelected36 = false;
        categorySelected37 = false;
        categorySelected38 = false;
        categorySelected39 = false;
        categorySelected40 = false;
        categorySelected41 = false;
        categorySelected42 = false;
        categorySelected43 = false;
        categorySelected44 = false;
        categorySelected45 = false;
        categorySelected46 = false;
        categorySelected47 = false;
        categorySelected48 = false;
        categorySelected49 = false;
        categorySelected50 = false;
        showSelectedTab(categoryId);
    }

    /**
     * Raises flag 27, one past setModeZ: UpperA maps to 26 + 1.
     */
    final void setModeUpperA(int categoryId) {
        categorySelected1 = false;
        categorySelected2 = false;
        categorySelected3 = false;
        categorySelected4 = false;
        categorySelected5 = false;
        categorySelected6 = false;
        categorySelected7 = false;
        categorySelected8 = false;
        categorySelected9 = false;
        categorySelected10 = false;
        categorySelected11 = false;
        categorySelected12 = false;
        categorySelected13 = false;
        categorySelected14 = false;
        categorySelected15 = false;
        categorySelected16 = false;
        categorySelected17 = false;
        categorySelected18 = false;
        categorySelected19 = false;
        categorySelected20 = false;
        categorySelected21 = false;
        categorySelected22 = false;
        categorySelected23 = false;
        categorySelected24 = false;
        categorySelected25 = false;
        categorySelected26 = false;
        categorySelected27 = true;
        categorySelected28 = false;
        categorySelected29 = false;
        categorySelected30 = false;
        categorySelected31 = false;
        categorySelected32 = false;
        categorySelected33 = false;
        categorySelected34 = false;
        categorySelected35 = false;
        categorySelected36 = false;
        categorySelected37 = false;
        categorySelected38 = false;
        categorySelected39 = false;
        categorySelected40 = false;
        categorySelected41 = false;
        categorySelected42 = false;
        categorySelected43 = false;
        categorySelected44 = false;
        categorySelected45 = false;
        categorySelected46 = false;
        categorySelected47 = false;
        categorySelected48 = false;
        categorySelected49 = false;
        categorySelected50 = false;
        showSelectedTab(categoryId);

    }

    /**
     * Raises flag 28, since UpperB maps to 26 + 2. Everything else, including flag 27 from
     * setModeUpperA, ends false.
     */
    final void setModeUpperB(int categoryId) {
        categorySelected1 = false;
        categorySelected2 = false;
        categorySelected3 = false;
        categorySelected4 = false;
        categorySelected5 = false;
        categorySelected6 = false;
        categorySelected7 = false;
        categorySelected8 = false;
        categorySelected9 = false;
        categorySelected10 = false;
        categorySelected11 = false;
        categorySelected12 = false;
        categorySelected13 = false;
        categorySelected14 = false;
        categorySelected15 = false;
        categorySelected16 = false;
        categorySelected17 = false;
        categorySelected18 = false;
        categorySelected19 = false;
        categorySelected20 = false;
        categorySelected21 = false;
        categorySelected22 = false;
        categorySelected23 = false;
        categorySelected24 = false;
        categorySelected25 = false;
        categorySelected26 = false;
        categorySelected27 = false;
        categorySelected28 = true;
        categorySelected29 = false;
        categorySelected30 = false;
        categorySelected31 = false;
        categorySelected32 = false;
        categorySelected33 = false;
        categorySelected34 = false;
        categorySelected35 = false;
        categorySelected36 = false;
        categorySelected37 = false;
        categorySelected38 = false;
        categorySelected39 = false;
        categorySelected40 = false;
        categorySelected41 = false;
        categorySelected42 = false;
        categorySelected43 = false;
        categorySelected44 = false;
        categorySelected45 = false;
        categorySelected46 = false;
        categorySelected47 = false;
        categorySelected48 = false;
        categorySelected49 = false;
        categorySelected50 = false;
        showSelectedTab(categoryId);
    }

    /**
     * Raises flag 29, since UpperC maps to 26 + 3, then forwards categoryId unchanged.
     */
    final void setModeUpperC(int categoryId) {
        categorySelected1 = false;
        categorySelected2 = false;
        categorySelected3 = false;
        categorySelected4 = false;
        categorySelected5 = false;
        categorySelected6 = false;
        categorySelected7 = false;
        categorySelected8 = false;
        categorySelected9 = false;
        categorySelected10 = false;
        categorySelected11 = false;
        categorySelected12 = false;
        categorySelected13 = false;
        categorySelected14 = false;
        categorySelected15 = false;
        categorySelected16 = false;
        categorySelected17 = false;
        categorySelected18 = false;
        categorySelected19 = false;
        categorySelected20 = false;
        categorySelected21 = false;
        categorySelected22 = false;
        categorySelected23 = false;
        categorySelected24 = false;
        categorySelected25 = false;
        categorySelected26 = false;
        categorySelected27 = false;
        categorySelected28 = false;
        categorySelected29 = true;
        categorySelected30 = false;
        categorySelected31 = false;
        categorySelected32 = false;
        categorySelected33 = false;
        categorySelected34 = false;
        categorySelected35 = false;
        categorySelected36 = false;
        categorySelected37 = false;
        categorySelected38 = false;
        categorySelected39 = false;
        categorySelected40 = false;
        categorySelected41 = false;
        categorySelected42 = false;
        categorySelected43 = false;
        categorySelected44 = false;
        categorySelected45 = false;
        categorySelected46 = false;
        categorySelected47 = false;
        categorySelected48 = false;
        categorySelected49 = false;
        categorySelected50 = false;
        showSelectedTab(categoryId);
    }

    /**
     * Raises flag 30, since UpperD maps to 26 + 4. No check ties categoryId to 30 or to any other
     * value.
     */
    final void setModeUpperD(int categoryId) {
        categorySelected1 = false;
        categorySelected2 = false;
        categorySelected3 = false;
        categorySelected4 = false;
        categorySelected5 = false;
        categorySelected6 = false;
        categorySelected7 = false;
        categorySelected8 = false;
        categorySelected9 = false;
        categorySelected10 = false;
        categorySelected11 = false;
        categorySelected12 = false;
        categorySelected13 = false;
        categorySelected14 = false;
        categorySelected15 = false;
        categorySelected16 = false;
        categorySelected17 = false;
        categorySelected18 = false;
        categorySelected19 = false;
        categorySelected20 = false;
        categorySelected21 = false;
        categorySelected22 = false;
        categorySelected23 = false;
        categorySelected24 = false;
        categorySelected25 = false;
        categorySelected26 = false;
        categorySelected27 = false;
        categorySelected28 = false;
        categorySelected29 = false;
        categorySelected30 = true;
        categorySelected31 = false;
        categorySelected32 = false;
        categorySelected33 = false;
        categorySelected34 = false;
        categorySelected35 = false;
        categorySelected36 = false;
        categorySelected37 = false;
        categorySelected38 = false;
        categorySelected39 = false;
        categorySelected40 = false;
        categorySelected41 = false;
        categorySelected42 = false;
        categorySelected43 = false;
        categorySelected44 = false;
        categorySelected45 = false;
        categorySelected46 = false;
        categorySelected47 = false;
        categorySelected48 = false;
        categorySelected49 = false;
        categorySelected50 = false;
        showSelectedTab(categoryId);
    }

    /**
     * Raises flag 31, since UpperE maps to 26 + 5. As in every setter, the flags are settled
     * before showSelectedTab is called.
     */
    final void setModeUpperE(int categoryId) {
        categorySelected1 = false;
        categorySelected2 = false;
        categorySelected3 = false;
        categorySelected4 = false;
        categorySelected5 = false;
        categorySelected6 = false;
        categorySelected7 = false;
        categorySelected8 = false;
        categorySelected9 = false;
        categorySelected10 = false;
        categorySelected11 = false;
        categorySelected12 = false;
        categorySelected13 = false;
        categorySelected14 = false;
        categorySelected15 = false;
        categorySelected16 = false;
        categorySelected17 = false;
        categorySelected18 = false;
        categorySelected19 = false;
        categorySelected20 = false;
        categorySelected21 = false;
        categorySelected22 = false;
        categorySelected23 = false;
        categorySelected24 = false;
        categorySelected25 = false;
        categorySelected26 = false;
        categorySelected27 = false;
        categorySelected28 = false;
        categorySelected29 = false;
        categorySelected30 = false;
        categorySelected31 = true;
        categorySelected32 = false;
        categorySelected33 = false;
        categorySelected34 = false;
        categorySelected35 = false;
        categorySelected36 = false;
        categorySelected37 = false;
        categorySelected38 = false;
        categorySelected39 = false;
        categorySelected40 = false;
        categorySelected41 = false;
        categorySelected42 = false;
        categorySelected43 = false;
        categorySelected44 = false;
        categorySelected45 = false;
        categorySelected46 = false;
        categorySelected47 = false;
        categorySelected48 = false;
        categorySelected49 = false;
        categorySelected50 = false;
        showSelectedTab(categoryId);

    }

    /**
     * Raises flag 32, since UpperF maps to 26 + 6, and clears the other 49.
     */
    final void setModeUpperF(int categoryId) {
        categorySelected1 = false;
        categorySelected2 = false;
        categorySelected3 = false;
        categorySelected4 = false;
        categorySelected5 = false;
        categorySelected6 = false;
        categorySelected7 = false;
        categorySelected8 = false;
        categorySelected9 = false;
        categorySelected10 = false;
        categorySelected11 = false;
        categorySelected12 = false;
        categorySelected13 = false;
        categorySelected14 = false;
        categorySelected15 = false;
        categorySelected16 = false;
        categorySelected17 = false;
        categorySelected18 = false;
        categorySelected19 = false;
        categorySelected20 = false;
        categorySelected21 = false;
        categorySelected22 = false;
        categorySelected23 = false;
        categorySelected24 = false;
        categorySelected25 = false;
        categorySelected26 = false;
        categorySelected27 = false;
        categorySelected28 = false;
        categorySelected29 = false;
        categorySelected30 = false;
        categorySelected31 = false;
        categorySelected32 = true;
        categorySelected33 = false;
        categorySelected34 = false;
        categorySelected35 = false;
        categorySelected36 = false;
        categorySelected37 = false;
        categorySelected38 = false;
        categorySelected39 = false;
        categorySelected40 = false;
        categorySelected41 = false;
        categorySelected42 = false;
        categorySelected43 = false;
        categorySelected44 = false;
        categorySelected45 = false;
        categorySelected46 = false;
        categorySelected47 = false;
        categorySelected48 = false;
        categorySelected49 = false;
        categorySelected50 = false;
        showSelectedTab(categoryId);
    }

    /**
     * Raises flag 33, since UpperG maps to 26 + 7. A repeated call gives the same flags.
     */
    final void setModeUpperG(int categoryId) {
        categorySelected1 = false;
        categorySelected2 = false;
        categorySelected3 = false;
        categorySelected4 = false;
        categorySelected5 = false;
        categorySelected6 = false;
        categorySelected7 = false;
        categorySelected8 = false;
        categorySelected9 = false;
        categorySelected10 = false;
        categorySelected11 = false;
        categorySelected12 = false;
        categorySelected13 = false;
        categorySelected14 = false;
        categorySelected15 = false;
        categorySelected16 = false;
        categorySelected17 = false;
        categorySelected18 = false;
        categorySelected19 = false;
        categorySelected20 = false;
        categorySelected21 = false;
        categorySelected22 = false;
        categorySelected23 = false;
        categorySelected24 = false;
        categorySelected25 = false;
        categorySelected26 = false;
        categorySelected27 = false;
        categorySelected28 = false;
        categorySelected29 = false;
        categorySelected30 = false;
        categorySelected31 = false;
        categorySelected32 = false;
        categorySelected33 = true;
        categorySelected34 = false;
        categorySelected35 = false;
        categorySelected36 = false;
        categorySelected37 = false;
        categorySelected38 = false;
        categorySelected39 = false;
        categorySelected40 = false;
        categorySelected41 = false;
        categorySelected42 = false;
        categorySelected43 = false;
        categorySelected44 = false;
        categorySelected45 = false;
        categorySelected46 = false;
        categorySelected47 = false;
        categorySelected48 = false;
        categorySelected49 = false;
        categorySelected50 = false;
        showSelectedTab(categoryId);
    }

    /**
     * Raises flag 34, since UpperH maps to 26 + 8. Flags below and above it all end false.
     */
    final void setModeUpperH(int categoryId) {
        categorySelected1 = false;
        categorySelected2 = false;
        categorySelected3 = false;
        categorySelected4 = false;
        categorySelected5 = false;
        categorySelected6 = false;
        categorySelected7 = false;
        categorySelected8 = false;
        categorySelected9 = false;
        categorySelected10 = false;
        categorySelected11 = false;
        categorySelected12 = false;
        categorySelected13 = false;
        categorySelected14 = false;
        categorySelected15 = false;
        categorySelected16 = false;
        categorySelected17 = false;
        categorySelected18 = false;
        categorySelected19 = false;
        categorySelected20 = false;
        categorySelected21 = false;
        categorySelected22 = false;
        categorySelected23 = false;
        categorySelected24 = false;
        categorySelected25 = false;
        categorySelected26 = false;
        categorySelected27 = false;
        categorySelected28 = false;
        categorySelected29 = false;
        categorySelected30 = false;
        categorySelected31 = false;
        categorySelected32 = false;
        categorySelected33 = false;
        categorySelected34 = true;
        categorySelected35 = false;
        categorySelected36 = false;
        categorySelected37 = false;
        categorySelected38 = false;
        categorySelected39 = false;
        categorySelected40 = false;
        categorySelected41 = false;
        categorySelected42 = false;
        categorySelected43 = false;
        categorySelected44 = false;
        categorySelected45 = false;
        categorySelected46 = false;
        categorySelected47 = false;
        categorySelected48 = false;
        categorySelected49 = false;
        categorySelected50 = false;
        showSelectedTab(categoryId);
    }

    /**
     * Raises flag 35, since UpperI maps to 26 + 9, then passes categoryId through as given.
     */
    final void setModeUpperI(int categoryId) {
        categorySelected1 = false;
        categorySelected2 = false;
        categorySelected3 = false;
        categorySelected4 = false;
        categorySelected5 = false;
        categorySelected6 = false;
        categorySelected7 = false;
        categorySelected8 = false;
        categorySelected9 = false;
        categorySelected10 = false;
        categorySelected11 = false;
        categorySelected12 = false;
        categorySelected13 = false;
        categorySelected14 = false;
        categorySelected15 = false;
        categorySelected16 = false;
        categorySelected17 = false;
        categorySelected18 = false;
        categorySelected19 = false;
        categorySelected20 = false;
        categorySelected21 = false;
        categorySelected22 = false;
        categorySelected23 = false;
        categorySelected24 = false;
        categorySelected25 = false;
        categorySelected26 = false;
        categorySelected27 = false;
        categorySelected28 = false;
        categorySelected29 = false;
        categorySelected30 = false;
        categorySelected31 = false;
        categorySelected32 = false;
        categorySelected33 = false;
        categorySelected34 = false;
        categorySelected35 = true;
        categorySelected36 = false;
        categorySelected37 = false;
        categorySelected38 = false;
        categorySelected39 = false;
        categorySelected40 = false;
        categorySelected41 = false;
        categorySelected42 = false;
        categorySelected43 = false;
        categorySelected44 = false;
        categorySelected45 = false;
        categorySelected46 = false;
        categorySelected47 = false;
        categorySelected48 = false;
        categorySelected49 = false;
        categorySelected50 = false;
        showSelectedTab(categoryId);
    }

    /**
     * Raises flag 36, since UpperJ maps to 26 + 10, and clears all other flags first.
     */
    final void setModeUpperJ(int categoryId) {
        categorySelected1 = false;
        categorySelected2 = false;
        categorySelected3 = false;
        categorySelected4 = false;
        categorySelected5 = false;
        categorySelected6 = false;
        categorySelected7 = false;
        categorySelected8 = false;
        categorySelected9 = false;
        categorySelected10 = false;
        categorySelected11 = false;
        categorySelected12 = false;
        categorySelected13 = false;
        categorySelected14 = false;
        categorySelected15 = false;
        categorySelected16 = false;
        categorySelected17 = false;
        categorySelected18 = false;
        categorySelected19 = false;
        categorySelected20 = false;
        categorySelected21 = false;
        categorySelected22 = false;
        categorySelected23 = false;
        categorySelected24 = false;
        categorySelected25 = false;
        categorySelected26 = false;
        categorySelected27 = false;
        categorySelected28 = false;
        categorySelected29 = false;
        categorySelected30 = false;
        categorySelected31 = false;
        categorySelected32 = false;
        categorySelected33 = false;
        categorySelected34 = false;
        categorySelected35 = false;
        categorySelected36 = true;
        categorySelected37 = false;
        categorySelected38 = false;
        categorySelected39 = false;
        categorySelected40 = false;
        categorySelected41 = false;
        categorySelected42 = false;
        categorySelected43 = false;
        categorySelected44 = false;
        categorySelected45 = false;
        categorySelected46 = false;
        categorySelected47 = false;
        categorySelected48 = false;
        categorySelected49 = false;
        categorySelected50 = false;
        showSelectedTab(categoryId);
    }

    /**
     * Raises flag 37, since UpperK maps to 26 + 11. This is the highest flag any setter in this
     * file raises, so flags 38 to 50 stay false after every setter call.
     */
    final void setModeUpperK(int categoryId) {
        categorySelected1 = false;
        categorySelected2 = false;
        categorySelected3 = false;
        categorySelected4 = false;
        categorySelected5 = false;
        categorySelected6 = false;
        categorySelected7 = false;
        categorySelected8 = false;
        categorySelected9 = false;
        categorySelected10 = false;
        categorySelected11 = false;
        categorySelected12 = false;
        categorySelected13 = false;
        categorySelected14 = false;
        categorySelected15 = false;
        categorySelected16 = false;
        categorySelected17 = false;
        categorySelected18 = false;
        categorySelected19 = false;
        categorySelected20 = false;
        categorySelected21 = false;
        categorySelected22 = false;
        categorySelected23 = false;
        categorySelected24 = false;
        categorySelected25 = false;
        categorySelected26 = false;
        categorySelected27 = false;
        categorySelected28 = false;
        categorySelected29 = false;
        categorySelected30 = false;
        categorySelected31 = false;
        categorySelected32 = false;
        categorySelected33 = false;
        categorySelected34 = false;
        categorySelected35 = false;
        categorySelected36 = false;
        categorySelected37 = true;
        categorySelected38 = false;
        categorySelected39 = false;
        categorySelected40 = false;
        categorySelected41 = false;
        categorySelected42 = false;
        categorySelected43 = false;
        categorySelected44 = false;
        categorySelected45 = false;
        categorySelected46 = false;
        categorySelected47 = false;
        categorySelected48 = false;
        categorySelected49 = false;
        categorySelected50 = false;
        showSelectedTab(categoryId);
    }
}
