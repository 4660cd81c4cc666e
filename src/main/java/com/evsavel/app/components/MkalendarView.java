/*
 * A date-range picker built on a ViewPager. Each page inflates a month_view layout with one or two
 * month grids, counted from the month of startDate. Each grid is a seven-column GridView whose
 * first row holds weekday names, Monday first. setDates must run before show, because it sets the
 * selectable range, clears the day cache, counts the months and installs the page adapter; show
 * throws without it. A tap on a day goes through setDateSelection, which updates the shared
 * firstSelectedDate and lastSelectedDate fields and notifies the listener; both grids of the page
 * then redraw from those fields. onMeasure derives one cell height from the view width, and every
 * cell reuses it.
 */
package com.evsavel.app.components;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jakewharton.salvage.RecyclingPagerAdapter;
import com.evsavel.app.R;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;

public class MkalendarView extends ViewPager {

    // Events
    public interface OnCalendarEventListener {
        /**
         * Fired only once both ends are set, right after onLastDateSelected. For taps,
         * setDateSelection keeps startDate no later than endDate.
         */
        public void onDatePairSelected(long startDate, long endDate);

        public void onFirstDateSelected(long firstSelectedDate);

        public void onLastDateSelected(long lastSelectedDate);

        /**
         * Receives true from show and false from hide, and only when the visibility actually
         * changes.
         */
        public void onCalendarVisibilityChange(Boolean states);

    }

    /**
     * Optional: every call site checks it for null, and destroy clears it.
     */
    private OnCalendarEventListener mOnCalendarEventListener;

    public void setOnCalendarEventListener(OnCalendarEventListener onCalendarEventListener) {
        mOnCalendarEventListener = onCalendarEventListener;
    }


    // General variables
    private Context mContext;
    /**
     * Pixel height shared by every day cell and selection marker. onMeasure computes it and
     * MonthAdapter.getView reads it; it stays 0 until the first measure pass made while showing.
     */
    private int dayElementHeight = 0;
    /**
     * Width computed on the first measure pass made while showing. It also guards the one-time
     * scaling of calendarPadding, so both happen together.
     */
    private int totalLauyoutWidth = 0;
    private Date mDate = new Date();
    private Calendar cal = new GregorianCalendar(Locale.getDefault());
    /**
     * Drives onMeasure: while false, the view is measured with zero specs. isShowing() differs, as
     * it reads the real visibility.
     */
    private Boolean isShowing = false;
    private int daysInWeek = 7;
    /**
     * Six week rows plus the header row give 49 cells. A 31-day month that starts on Sunday
     * (offset 7) fills day 31 at position 43, in the sixth week row.
     */
    private int totalRows = 6;
    private Boolean singleMonthMode = false;
    /**
     * startDate and endDate bound the selectable range in epoch milliseconds; 0 means unset, and
     * show then throws.
     */
    private long startDate = 0;
    private long endDate = 0;
    /**
     * 0 means not chosen. When both selection fields are set the range is complete, and the next
     * tap replaces it.
     */
    private long firstSelectedDate = 0;
    private long lastSelectedDate = 0;
    private long firstVisibleDate = 0;
    /**
     * Inclusive count of months from startDate's month to endDate's month, set by setDates.
     */
    private int totalMonths = 0;
    /**
     * Months per page: 2 by default and 1 when singleMonthMode is on. getCount, page indexing,
     * click handling and measuring all branch on it.
     */
    private int totalDisplayedMonths = 2;
    private MkalendarAdapter mKalendarAdapter;

    // Preferences
    private float dayCellSpacing = 0;
    /**
     * Read from attributes, then multiplied once by totalDisplayedMonths during the first visible
     * measure. The scaled value serves both the height sum and the gap between two grids.
     */
    private float calendarPadding = 0;
    private float calendarDayTextSize = 0;
    private float calendarDayNameTextSize = 0;
    /**
     * These colors are loaded from resources in init and copied into cells on each bind.
     */
    private int week_names_background = 0;
    private int week_names_text = 0;
    private int enabled_day_background = 0;
    private int enabled_day_text = 0;
    private int disabled_day_background = 0;
    private int disabled_day_text = 0;
    private int months_names_text = 0;
    private int first_selected_date_background = 0;
    private int last_selected_date_background = 0;
    private int selected_date_range_background = 0;

    // Cache for days
    @SuppressLint("UseSparseArrays")
    private HashMap<Integer, DateObject[]> mDatesCache = new HashMap<Integer, DateObject[]>();
    /**
     * Measured height of the page header, read once in onMeasure and subtracted from the width
     * when sizing cells.
     */
    private int headerHeight = 0;

    public MkalendarView(Context context) {
        super(context);
        init(context, null);
    }

    public MkalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Both constructors run this. With null attrs, as from code, the background, padding, spacing
     * and text sizes keep their field defaults.
     */
    private void init(Context context, AttributeSet attrs) {
        mContext = context;

        // At runtime the calendar starts hidden and appears only through show; the layout editor
        // keeps it visible.
        if (!isInEditMode()) {
            // hide the view until it is shown explicitly
            setVisibility(View.GONE);
        }

        week_names_background = getResources().getColor(R.color.week_names_background);
        week_names_text = getResources().getColor(R.color.week_names_text);
        enabled_day_background = getResources().getColor(R.color.enabled_day_background);
        enabled_day_text = getResources().getColor(R.color.enabled_day_text);
        disabled_day_background = getResources().getColor(R.color.disabled_day_background);
        disabled_day_text = getResources().getColor(R.color.disabled_day_text);
        months_names_text = getResources().getColor(R.color.months_names_text);
        first_selected_date_background = getResources().getColor(R.color.first_selected_date_background);
        last_selected_date_background = getResources().getColor(R.color.last_selected_date_background);
        selected_date_range_background = getResources().getColor(R.color.selected_date_range_background);

        loadStateFromAttrs(attrs);

        // Each newly selected page refreshes its grids, so they show a selection made while that
        // page was off screen.
        setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                cleanViewGroup(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
    }

    /**
     * @param mStartDate First selectable date
     * @param mEndDate   Last selectable date
     */
    public void setDates(long mStartDate, long mEndDate) {
        // The cache must be cleared, because cached DateObjects carry a selectable flag computed
        // against the previous range.
        startDate = mStartDate;
        endDate = mEndDate;
        mDatesCache.clear();

        if (firstVisibleDate == 0) {
            firstVisibleDate = mDate.getTime(); // by default the first visible date is today
        }

        // totalMonths must be ready before the adapter exists, since getCount reads it.
        totalMonths = getTotalMonths();

        cal.clear();
        cal.setTimeInMillis(startDate);

        // A new adapter rebuilds all pages from the new range, starting at page 0.
        mKalendarAdapter = new MkalendarAdapter(mContext);
        setAdapter(mKalendarAdapter);

        // keep the next and previous pages loaded for page transitions
        setOffscreenPageLimit(1);
    }

    /**
     * Sets the selection without notifying the listener or redrawing; grids pick it up on their
     * next bind or notify.
     */
    public void setDatesSelection(long date1, long date2) {
        firstSelectedDate = date1;
        lastSelectedDate = date2;
    }

    /**
     * checkForErrors runs before anything changes, so calling show before setDates throws
     * IllegalArgumentException and leaves the view hidden.
     */
    public void show() {
        if (getVisibility() != View.VISIBLE) {
            checkForErrors();
            // isShowing is set before appear, so the layout pass caused by VISIBLE measures the
            // full calendar instead of zero.
            isShowing = true;
            appear(this);
            if (mOnCalendarEventListener != null) {
                mOnCalendarEventListener.onCalendarVisibilityChange(true);
            }
        }
    }

    public void hide() {
        if (getVisibility() == View.VISIBLE) {
            isShowing = false;
            disappear(this);
            if (mOnCalendarEventListener != null) {
                mOnCalendarEventListener.onCalendarVisibilityChange(false);
            }
        }
    }

    /**
     * Drops the adapter and the listener; paging calls need setDates again afterwards, because
     * nextPage reads the adapter.
     */
    public void destroy() {
        setAdapter(null);
        mKalendarAdapter = null;
        mOnCalendarEventListener = null;
    }

    /**
     * Reads the real visibility, not the isShowing field that onMeasure uses.
     */
    public Boolean isShowing() {
        return getVisibility() == View.VISIBLE;
    }

    /**
     * Needs the adapter from setDates; moves forward one page with animation.
     */
    public void nextPage() {
        int pos = getCurrentItem();
        if (pos < mKalendarAdapter.getCount()) {
            setCurrentItem(pos + 1, true);
        }
    }

    /**
     * Moves back one page with animation and stops at the first page.
     */
    public void prevPage() {
        int pos = getCurrentItem();
        if (pos > 0) {
            setCurrentItem(pos - 1, true);
        }
    }

    /**
     * Zero is the unset marker, so a timestamp of exactly epoch zero passed to setDates also
     * counts as missing.
     */
    private void checkForErrors() {
        if (startDate == 0 || endDate == 0) {
            throw new IllegalArgumentException("startDate & endDate must be defined by setDates() method");
        }
    }

    /**
     * Values are read by index, so indices 0 to 4 must match the order of the Kalendar styleable:
     * single month mode, cell spacing, calendar padding, day text size and weekday name text size.
     */
    private void loadStateFromAttrs(AttributeSet attributeSet) {
        if (attributeSet != null) {
            TypedArray typedArray = null;
            try {
                typedArray = getContext().obtainStyledAttributes(attributeSet, R.styleable.Kalendar);

                singleMonthMode = typedArray.getBoolean(0, false);
                if (singleMonthMode) {
                    totalDisplayedMonths = 1;
                }

                // Defaults are 1 px spacing and no padding. The text sizes default to 17 and 14
                // and later go to TextView.setTextSize, which treats them as scaled pixels.
                dayCellSpacing = typedArray.getDimension(1, 1);
                calendarPadding = typedArray.getDimension(2, 0);

                // The background and padding are applied only when attributes are present.
                setBackgroundResource(R.drawable.drw_calendar_background);
                setPadding((int) calendarPadding, (int) calendarPadding, (int) calendarPadding, (int) calendarPadding);

                calendarDayTextSize = typedArray.getDimension(3, 17);
                calendarDayNameTextSize = typedArray.getDimension(4, 14);

            } finally {
                // recycle returns the TypedArray to the framework even when reading an attribute
                // throws.
                if (typedArray != null) {
                    typedArray.recycle();
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only a showing calendar gets the custom size; a hidden one is measured with zero specs.
        if (isShowing) {

            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            // skip the custom sizing in edit mode
            if (!isInEditMode()) {

                // The zero check works as a first-run flag, so calendarPadding is scaled once: for
                // two months, 10 px becomes 20 px. measureWidth yields the parent size only for an
                // EXACTLY spec; other modes yield -1.
                if (totalLauyoutWidth == 0) {
                    calendarPadding *= totalDisplayedMonths;
                    totalLauyoutWidth = measureWidth(widthMeasureSpec);
                }

                int mWidth = totalLauyoutWidth;

                // The header belongs to a page, so the first super.onMeasure call must run before
                // its measured height can be read.
                if (headerHeight == 0) {
                    headerHeight = findViewById(R.id.header).getMeasuredHeight();
                }

                // here we try to divide the available width bewteen calendar width and x axis spacing, and set the height due some layout issues
                dayElementHeight = (mWidth - headerHeight) / totalDisplayedMonths / daysInWeek;

                // The height sums seven cell rows (header included), six spacings and the padding.
                // Example: width 1080, header 60, two months gives cells of (1080 - 60) / 2 / 7 =
                // 72 after integer division. With 2 px spacing and 20 px padding the height is
                // then 72*7 + 2*6 + 20 = 536.
                int mHeight = (int) ((dayElementHeight * (totalRows + 1)) + (dayCellSpacing * totalRows) + calendarPadding);

                // if the calendar is taller than the window, we reduce things
                int windowHeight = getWindowHeight(mContext);
                // Fallback example: window 800, header 60, padding 20 gives a height of 800 - 60 -
                // 20 - 100 = 620 and cells of 620 / 8 = 77.
                if (mHeight > windowHeight) {
                    mHeight = (int) (windowHeight - headerHeight - calendarPadding - 100);
                    dayElementHeight = mHeight / (totalRows + 2);
                }

                // measured again at this size, so the pages (the month grids) get it on every pass, not
                // only when first laid out: a later pass (a tapped day) would give them the parent's height
                super.onMeasure(MeasureSpec.makeMeasureSpec((int) (mWidth - dayCellSpacing - (totalDisplayedMonths * 2)), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(headerHeight + mHeight, MeasureSpec.EXACTLY));

            }
        } else {
            // Both specs are 0, which is UNSPECIFIED mode with size 0.
            super.onMeasure(0, 0);
        }
    }

    //Determines the width of this view
    private int measureWidth(int measureSpec) {
        // With -1 as the preferred size, an AT_MOST spec gives min(-1, size) = -1 and UNSPECIFIED
        // gives -1; only EXACTLY returns the parent's width.
        int preferred = -1;
        return getMeasurement(measureSpec, preferred);
    }

    /**
     * Determines the width of this view
     *
     * @param measureSpec A measureSpec packed into an int
     * @param preferred   The preferred width or height
     * @return The size of the width or height if they can be determined
     */
    private int getMeasurement(int measureSpec, int preferred) {
        int result = 0;
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (MeasureSpec.getMode(measureSpec)) {
            case MeasureSpec.AT_MOST:
                // Don't be larger than the max size imposed by the parent.
                result = Math.min(preferred, specSize);
                break;
            case MeasureSpec.EXACTLY:
                // No choice. Do what we are told.
                result = specSize;
                break;
            case MeasureSpec.UNSPECIFIED:
            default:
                // no constraints, use the preferred size
                result = preferred;
                break;
        }
        return result;
    }

    /**
     * Repaints the grids of the page just selected, so its cells redraw from the shared selection
     * fields.
     */
    private void cleanViewGroup(int position) {
        // Skipped while nothing is selected, because no cell would change.
        if (firstSelectedDate > 0) {
            // The page is found by the "page_" + position tag its month1 title gets in the pager's
            // getView. Two getParent calls climb from that title to the container holding both
            // grids.
            ViewGroup vg = (ViewGroup) findViewWithTag("page_" + position).getParent().getParent();

            if (vg != null) {
                // use the parent view to find the already rendered UI components and update them
                MonthAdapter month1 = (MonthAdapter) ((GridView) (vg.findViewById(R.id.month1))).getAdapter();
                month1.notifyDataSetChanged();

                // In single month mode the second grid has no adapter, so only the first one is
                // notified.
                if (!singleMonthMode) {
                    MonthAdapter month2 = (MonthAdapter) ((GridView) (vg.findViewById(R.id.month2))).getAdapter();
                    month2.notifyDataSetChanged();
                }
            }

        }
    }

    /**
     * Turns taps into a range. Example: a tap on the 10th sets first to the 10th. A tap on the 5th
     * then hits the swap branch, giving 5th to 10th. A third tap, on the 12th, starts over with
     * first at the 12th and last cleared.
     */
    private void setDateSelection(long date) {
        if (firstSelectedDate == 0 && lastSelectedDate == 0) {
            // this will get called when you click the first day only
            firstSelectedDate = date;
        } else if (firstSelectedDate > 0 && lastSelectedDate == 0 && date > firstSelectedDate) {
            // this will get called when you click any other day after
            // the first one only and the date is bigger than the first
            lastSelectedDate = date;
        } else if (firstSelectedDate > 0 && lastSelectedDate == 0 && date < firstSelectedDate) {
            // this will get called when you click any other day after the first one only and the date is lower than the first
            lastSelectedDate = firstSelectedDate;
            // The earlier date becomes the start, so the stored range always runs forward.
            firstSelectedDate = date;
        } else if (firstSelectedDate > 0 && lastSelectedDate > 0) {
            // this will get called when you click any other day after the first and last ones
            firstSelectedDate = date;
            // Both ends were set, so this tap begins a new range.
            lastSelectedDate = 0;
        } else if (firstSelectedDate > 0 && lastSelectedDate == 0 && date < firstSelectedDate) {
            // this will get called when you click any other day after the first one only and the date is lower than the first
            firstSelectedDate = date;
            lastSelectedDate = 0;
        } else if (firstSelectedDate > 0 && lastSelectedDate == 0 && date == firstSelectedDate) {
            // this will get called when you click the same first date again
            Calendar mCal = Calendar.getInstance();
            mCal.clear();
            mCal.set(Calendar.HOUR_OF_DAY, 0);
            mCal.clear(Calendar.MINUTE);
            mCal.clear(Calendar.SECOND);
            mCal.clear(Calendar.MILLISECOND);
            mCal.setTimeInMillis(date);
            // A day past the month's end rolls into the next month under the default lenient
            // calendar, so the 31st becomes the 1st.
            mCal.set(Calendar.DAY_OF_MONTH, mCal.get(Calendar.DAY_OF_MONTH) + 1);
            // Tapping the chosen first date again makes a one-day range: two taps on the 10th give
            // 10th to 11th.
            lastSelectedDate = mCal.getTimeInMillis();
        }

        // broadcast event
        if (mOnCalendarEventListener != null && firstSelectedDate > 0) {
            // The first date is reported on every tap that leaves it set, including the tap that
            // completes a range. The last date and the pair follow only when both ends are set.
            mOnCalendarEventListener.onFirstDateSelected(firstSelectedDate);

            if (lastSelectedDate > 0) {
                mOnCalendarEventListener.onLastDateSelected(lastSelectedDate);
                mOnCalendarEventListener.onDatePairSelected(firstSelectedDate, lastSelectedDate);
            }
        }
    }

    private static final long DEFAULT_INVALID_DATE = 0;

    /**
     * Model for one grid cell. A default instance, invisible with a zero timestamp, is returned
     * for padding cells outside the month.
     */
    static class DateObject {
        public long timeStamp = 0;
        public int dayNumber = 0;
        public int monthNumber = 0;
        public int yearNumber = 0;
        /**
         * getItem clears this flag when the day falls before startDate or after endDate.
         */
        public boolean selectable = true;
        public boolean visible = false;
        public boolean isLastDayOfMonth = false;
    }

    /**
     * Looks up the cache by month key and grid position. The key joins the month and year digits,
     * so March 2024 becomes 32024.
     */
    private Boolean isCachedDate(int month, int day) {
        return mDatesCache.containsKey(month) && mDatesCache.get(month) != null && mDatesCache.get(month)[day] != null ? true : false;
    }

    private DateObject getFromDateCache(int month, int day) {
        return mDatesCache.get(month)[day];
    }

    /**
     * Creates a 50-slot array the first time a month is cached; 50 covers grid positions 0 to 48.
     */
    private void setOnDateCache(DateObject mDateObject, int month, int day) {
        if (!mDatesCache.containsKey(month)) {
            DateObject[] mArray = new DateObject[50];
            mDatesCache.put(month, mArray);
        }
        DateObject[] mArray = mDatesCache.get(month);
        mArray[day] = mDateObject;
        mDatesCache.put(month, mArray);
    }


    /**
     * Maps a header column to a Calendar weekday, Monday first: 0 is Monday and 6 is Sunday. Any
     * other value also falls back to Monday.
     */
    private int getWeekDay(int pos) {
        int day = 1;
        switch (pos) {
            case 1:
                day = Calendar.TUESDAY;
                break;
            case 2:
                day = Calendar.WEDNESDAY;
                break;
            case 3:
                day = Calendar.THURSDAY;
                break;
            case 4:
                day = Calendar.FRIDAY;
                break;
            case 5:
                day = Calendar.SATURDAY;
                break;
            case 6:
                day = Calendar.SUNDAY;
                break;
            default:
                day = Calendar.MONDAY;
                break;
        }
        return day;
    }

    private String getWeekDayForPosition(int position) {
        DateFormatSymbols dfs = new DateFormatSymbols(Locale.getDefault());
        // The short weekday array is indexed by Calendar weekday constants, which is why
        // getWeekDay returns those constants.
        String days[] = dfs.getShortWeekdays();
        return days[getWeekDay(position)].toUpperCase(Locale.getDefault());
    }

    /**
     * Gives the localized month name and year text for the month that lies pagePosition months
     * after startDate's month. It resets the shared cal, discarding its previous state.
     */
    private String[] getMonthNameForPagePosition(int pagePosition) {
        DateFormatSymbols dfs = new DateFormatSymbols(Locale.getDefault());
        String months[] = dfs.getMonths();
        cal.clear();
        cal.setTimeInMillis(startDate);
        cal.add(Calendar.MONTH, pagePosition);

        String[] data = {months[cal.get(Calendar.MONTH)], cal.get(Calendar.YEAR) + ""};

        return data;
    }

    /**
     * Returns the 1-based number of that same month. cal moves one month further, and that later
     * month's 0-based MONTH equals the wanted number; January (0) means the month is December,
     * hence 12. Example: startDate in November, pagePosition 0 lands on December, MONTH 11, so 11
     * is returned.
     */
    private int getMonthNumberForPagePosition(int pagePosition) {
        cal.clear();
        cal.setTimeInMillis(startDate);
        cal.add(Calendar.MONTH, pagePosition + 1);
        return cal.get(Calendar.MONTH) == Calendar.JANUARY ? 12 : cal.get(Calendar.MONTH);
    }

    private int getTotalMonths() {
        // Fresh calendars keep the shared cal untouched.
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTimeInMillis(startDate);
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTimeInMillis(endDate);
        int diffYear = endCalendar.get(Calendar.YEAR) - startCalendar.get(Calendar.YEAR);
        // This is an inclusive month count. From 15 March to 20 May it gives 2 + 1 = 3. From 15
        // March to 10 May it also gives 3, because May still holds selectable days.
        int diffMonth = diffYear * 12 + endCalendar.get(Calendar.MONTH) - startCalendar.get(Calendar.MONTH);
        diffMonth++;
        Log.v("total months", diffMonth + "");
        return diffMonth;
    }

    /**
     * Returns 480 when the context is null or a null is hit while fetching the display.
     */
    public static int getWindowWidth(Context mContext) {
        if (mContext != null) {
            try {
                WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                Display display = wm.getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                return size.x;
            } catch (NullPointerException npe) {
            }
        }

        return 480;
    }

    /**
     * Unlike getWindowWidth there is no null fallback; onMeasure passes mContext, which init sets.
     */
    public static int getWindowHeight(Context mContext) {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.y;
    }

    /**
     * Starts the fade-in and sets VISIBLE, which also requests a new layout pass.
     */
    public static void appear(View v) {
        Animation fadeInAnimation = AnimationUtils.loadAnimation(v.getContext(), R.anim.fade_in);
        v.startAnimation(fadeInAnimation);
        v.setVisibility(View.VISIBLE);
    }

    /**
     * Starts the fade-out and sets GONE in the same call.
     */
    public static void disappear(View v) {
        Animation fadeInAnimation = AnimationUtils.loadAnimation(v.getContext(), R.anim.fade_out);
        v.startAnimation(fadeInAnimation);
        v.setVisibility(View.GONE);
    }

    /**
     * Binds one month_view page per position. Each bind creates new MonthAdapters, so selection
     * state lives only in the outer view's fields and in the date cache.
     */
    private class MkalendarAdapter extends RecyclingPagerAdapter {

        private final LayoutInflater inflater;

        public MkalendarAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            int count = 0;

            // In two-month mode pages = totalMonths / 2 + 1: 3 months give 2 pages, and 4 months
            // give 3.
            if (totalDisplayedMonths == 2) {
                count = totalMonths / 2 + 1;
            } else {
                count = totalMonths;
            }

            return count;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup container) {

            ViewHolder holder;
            String recycled = "No";

            // Recycled pages keep their ViewHolder in the view tag, so the views are found only
            // once.
            if (convertView != null) {
                holder = (ViewHolder) convertView.getTag();
                recycled = "Yes";
            } else {
                convertView = inflater.inflate(R.layout.month_view, container, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }

            Log.v("pages", "Recycled " + recycled + " at " + position);

            holder.month1.setVerticalSpacing((int) dayCellSpacing);
            holder.month1.setHorizontalSpacing((int) dayCellSpacing);

            // This tag is how cleanViewGroup finds the page by position.
            holder.month1HeaderTitle.setTag("page_" + position);

            // Index of the page's first month counted from startDate's month; in two-month mode
            // page 2 shows months 4 and 5.
            int fakePosition = position * totalDisplayedMonths;
            String[] data = getMonthNameForPagePosition(fakePosition);
            holder.month1HeaderTitle.setText(data[0].toUpperCase(Locale.getDefault()) + " " + data[1]);
            holder.month1HeaderTitle.setTextColor(months_names_text);

            final MonthAdapter mMonthAdapter1 = new MonthAdapter();
            final MonthAdapter mMonthAdapter2 = new MonthAdapter();

            // The year is parsed back from the text built by getMonthNameForPagePosition.
            mMonthAdapter1.setDateInfoPosition(getMonthNumberForPagePosition(fakePosition), Integer.parseInt(data[1]));
            holder.month1.setAdapter(mMonthAdapter1);
            holder.month1.setTag("month1");

            holder.month1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapter, final View view, int position, long id) {
                    DateObject mDateObject = mMonthAdapter1.getItem(position);
                    // Padding cells and out-of-range days ignore taps.
                    if (mDateObject.visible && mDateObject.selectable) {

                        // single month mode: on the last day of the month go to next page
                        if (totalDisplayedMonths == 1 && mDateObject.isLastDayOfMonth && (firstSelectedDate == 0 || lastSelectedDate > 0)) {
                            nextPage();
                        }

                        // Both grids are notified, because a range can span the two months of a
                        // page.
                        setDateSelection(mDateObject.timeStamp);
                        mMonthAdapter1.notifyDataSetChanged();
                        mMonthAdapter2.notifyDataSetChanged();
                    }
                }
            });


            if (totalDisplayedMonths == 2) {

                fakePosition++;
                data = getMonthNameForPagePosition(fakePosition);
                holder.month2HeaderTitle.setText(data[0].toUpperCase(Locale.getDefault()) + " " + data[1]);
                holder.month2HeaderTitle.setTextColor(months_names_text);

                mMonthAdapter2.setDateInfoPosition(getMonthNumberForPagePosition(fakePosition), Integer.parseInt(data[1]));
                holder.month2.setAdapter(mMonthAdapter2);

                holder.month2.setVerticalSpacing((int) dayCellSpacing);
                holder.month2.setHorizontalSpacing((int) dayCellSpacing);

                // The gap between the two grids is split as inner padding on each side.
                holder.month1.setPadding(0, 0, (int) calendarPadding, 0);
                holder.month2.setPadding((int) calendarPadding, 0, 0, 0);

                holder.month2.setTag("month2");

                holder.month2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
                        DateObject mDateObject = mMonthAdapter2.getItem(position);
                        if (mDateObject.visible && mDateObject.selectable) {

                            // if it is the last day of the month go to next page
                            if (mDateObject.isLastDayOfMonth && (firstSelectedDate == 0 || lastSelectedDate > 0)) {
                                nextPage();
                            }

                            setDateSelection(mDateObject.timeStamp);
                            mMonthAdapter2.notifyDataSetChanged();
                            mMonthAdapter1.notifyDataSetChanged();
                        }
                    }
                });
            } else { //if single month show then hide extra UI previously added

                // Single month: the second grid and its title are hidden, the strut moves to the
                // right edge, and weightSum 1 lets the first grid take the full width.
                holder.month2.setVisibility(View.GONE);
                holder.month2HeaderTitle.setVisibility(View.GONE);

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.strut.getLayoutParams();
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                holder.strut.setLayoutParams(params);
                holder.strut.setVisibility(View.INVISIBLE);

                holder.weightLayout.setWeightSum(1);

            }

            return convertView;
        }
    }

    /**
     * Holds the views of one inflated month_view, found once per page.
     */
    private static class ViewHolder {
        final TextView month1HeaderTitle;
        final TextView month2HeaderTitle;
        final GridView month1;
        final GridView month2;
        final View strut;
        final LinearLayout weightLayout;

        public ViewHolder(View view) {
            month1HeaderTitle = (TextView) view.findViewById(R.id.month1HeaderTitle);
            month2HeaderTitle = (TextView) view.findViewById(R.id.month2HeaderTitle);
            month1 = (GridView) view.findViewById(R.id.month1);
            month2 = (GridView) view.findViewById(R.id.month2);
            strut = view.findViewById(R.id.strut);
            weightLayout = (LinearLayout) view.findViewById(R.id.weightLayout);
        }
    }

    /**
     * Adapter for one 49-cell month grid. setDateInfoPosition must run before the grid asks for
     * items, since getItem relies on daysOffset and on mCal holding that month at midnight.
     */
    private class MonthAdapter extends BaseAdapter {
        private int currentMonth = 0;
        private int currentYear = 0;
        private Calendar mCal = Calendar.getInstance();
        private int daysOffset = 0;
        private int totalDaysInMonth = 0;

        public void setDateInfoPosition(int month, int year) {
            currentMonth = month;
            currentYear = year;
            mCal.clear();
            mCal.set(Calendar.HOUR_OF_DAY, 0);
            mCal.clear(Calendar.MINUTE);
            mCal.clear(Calendar.SECOND);
            mCal.clear(Calendar.MILLISECOND);
            mCal.set(Calendar.YEAR, currentYear);
            mCal.set(Calendar.MONTH, currentMonth - 1);
            mCal.set(Calendar.DAY_OF_MONTH, mCal.getMinimum(Calendar.DAY_OF_MONTH));
            // daysOffset is the Monday-first column, 1 to 7, of the month's first day: Monday (2)
            // gives 1, Saturday (7) gives 6, and Sunday (1) gives 7.
            daysOffset = mCal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ? mCal.get(Calendar.DAY_OF_WEEK) + 6 : mCal.get(Calendar.DAY_OF_WEEK) - 1;
            totalDaysInMonth = mCal.getActualMaximum(Calendar.DAY_OF_MONTH);
        }

        @Override
        public int getCount() {
            return daysInWeek * (totalRows + 1); // + 1 for the extra top header row
        }

        @Override
        public DateObject getItem(int position) {

            // Example: a month starting on Wednesday has daysOffset 3, so position 9 gives 9 - 7 +
            // 2 - 3 = 1. The 1st lands in the third column of the first week row.
            int datePosition = position - daysInWeek + 2 - daysOffset;

            DateObject mDateObject = new DateObject();

            // This value equals position - 6, so the check accepts positions daysOffset + 6
            // through totalDaysInMonth + daysOffset + 5. For a 31-day month starting on Wednesday
            // that is 9 to 39.
            int positionToRequest = daysOffset + datePosition - 1;

            if (positionToRequest >= daysOffset && positionToRequest <= totalDaysInMonth + daysOffset - 1) {

                if (isCachedDate(Integer.parseInt("" + currentMonth + currentYear), position)) {
                    mDateObject = getFromDateCache(Integer.parseInt("" + currentMonth + currentYear), position);
                } else {
                    // mCal still holds this month at midnight and datePosition stays between 1 and
                    // the month length, so only the day changes.
                    mCal.set(Calendar.DAY_OF_MONTH, datePosition);

                    mDateObject.visible = true;
                    mDateObject.timeStamp = mCal.getTimeInMillis();

                    if (mDateObject.timeStamp < startDate || mDateObject.timeStamp > endDate) { // if date is outside dates range, date will be disabled
                        mDateObject.selectable = false;
                    }

                    mDateObject.dayNumber = mCal.get(Calendar.DAY_OF_MONTH);
                    mDateObject.monthNumber = mCal.get(Calendar.MONTH) + 1;

                    if (mDateObject.dayNumber == totalDaysInMonth) {
                        mDateObject.isLastDayOfMonth = true;
                    }

                    // Once stored, a cell's selectable flag and timestamp are reused until
                    // setDates clears the cache.
                    setOnDateCache(mDateObject, Integer.parseInt("" + currentMonth + currentYear), position);
                }
            }

            return mDateObject;
        }

        @Override
        public long getItemId(int position) {
            // Ids are not used; every item reports 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup mViewGroup) {

            ViewHolder mViewHolder;

            if (convertView == null) {
                mViewHolder = new ViewHolder();

                convertView = View.inflate(mContext, R.layout.day_item, null);

                mViewHolder.day = (TextView) convertView.findViewById(R.id.day);
                mViewHolder.firstOrLast = convertView.findViewById(R.id.firstOrLast);
                mViewHolder.leftArrow = convertView.findViewById(R.id.leftArrow);
                mViewHolder.rightArrow = convertView.findViewById(R.id.rightArrow);
                convertView.setTag(mViewHolder);

            } else {
                mViewHolder = (ViewHolder) convertView.getTag();
            }

            // The height is applied on every bind, so cells follow the latest onMeasure result.
            mViewHolder.day.getLayoutParams().height = dayElementHeight;

            // Markers are reset first, because a recycled cell may still show them from another
            // day.
            mViewHolder.firstOrLast.setVisibility(View.GONE);
            mViewHolder.leftArrow.setVisibility(View.GONE);
            mViewHolder.rightArrow.setVisibility(View.GONE);

            String label = "";

            // The first seven positions form the weekday header row.
            if (position <= daysInWeek - 1) {
                label = getWeekDayForPosition(position);
                mViewHolder.day.setBackgroundColor(week_names_background);
                mViewHolder.day.setTextColor(week_names_text);
                mViewHolder.day.setTextSize(calendarDayNameTextSize);
            } else {
                mViewHolder.day.setTextSize(calendarDayTextSize);
                DateObject mDateObject = getItem(position);
                if (mDateObject.visible) {
                    label = "" + mDateObject.dayNumber;
                    if (mDateObject.selectable) {

                        int backgroundColor = enabled_day_background;

                        // The first date shows the marker with the right arrow, and the last date
                        // shows it with the left arrow.
                        if (firstSelectedDate == mDateObject.timeStamp) {
                            mViewHolder.firstOrLast.setVisibility(View.VISIBLE);
                            mViewHolder.firstOrLast.getLayoutParams().height = dayElementHeight;
                            mViewHolder.rightArrow.setVisibility(View.VISIBLE);
                        }

                        if (lastSelectedDate == mDateObject.timeStamp) {
                            mViewHolder.firstOrLast.setVisibility(View.VISIBLE);
                            mViewHolder.firstOrLast.getLayoutParams().height = dayElementHeight;
                            mViewHolder.leftArrow.setVisibility(View.VISIBLE);
                        }

                        // Only days strictly between the ends get the range color. With no last
                        // date, no timestamp is below 0, so no day is colored.
                        if (mDateObject.timeStamp > firstSelectedDate && mDateObject.timeStamp < lastSelectedDate) {
                            backgroundColor = selected_date_range_background;
                        }

                        mViewHolder.day.setBackgroundColor(backgroundColor);
                        mViewHolder.day.setTextColor(enabled_day_text);
                    } else {
                        mViewHolder.day.setBackgroundColor(disabled_day_background);
                        mViewHolder.day.setTextColor(disabled_day_text);
                    }
                } else {
                    // Padding cells share the disabled colors but keep an empty label.
                    mViewHolder.day.setBackgroundColor(disabled_day_background);
                    mViewHolder.day.setTextColor(disabled_day_text);
                }
            }

            mViewHolder.day.setText(label);

            return convertView;
        }

        class ViewHolder {
            TextView day;
            View firstOrLast;
            View leftArrow;
            View rightArrow;
        }

    }

}
