/*
 * Builds gate content on the device from bundled resources: titles chosen by the request's title
 * kind, picture questions drawn from seven categories of three pictures, and six shuffled number
 * candidates for a multiplication question. One Random instance drives every pick and shuffle.
 * lastCategory keeps the previous picture category so that consecutive questions differ. Pictures
 * are named by imageName, and each answer's id encodes its category and picture index.
 */
package com.ralbetec.jalnoren.verify.repository;

import android.app.Application;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.ralbetec.jalnoren.verify.R;
import com.ralbetec.jalnoren.verify.VerifyConfig;
import com.ralbetec.jalnoren.verify.bean.Question;
import com.ralbetec.jalnoren.verify.bean.TitleInfo;
import com.ralbetec.jalnoren.verify.hqy.bean.AnswerItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Questions made on the device: picture questions ("tap every fruit") from the bundled
 * pictures, and candidates for the multiplication question.
 */
public class DefaultQuestionRepository implements QuestionRepository {

    /** picture name prefixes, one per category; each category has IMAGES_PER_CATEGORY pictures */
    static final String[] CATEGORIES = {"vegetable", "fruit", "drink", "sea", "animal", "trousers", "skirt"};
    /**
     * Picture indexes run from 1 to this count, matching the names imageName builds.
     */
    static final int IMAGES_PER_CATEGORY = 3;
    static final int ANSWER_SIZE = 6;

    private static final int[] DIGITS = {
            R.drawable.verify_number_0, R.drawable.verify_number_1, R.drawable.verify_number_2,
            R.drawable.verify_number_3, R.drawable.verify_number_4, R.drawable.verify_number_5,
            R.drawable.verify_number_6, R.drawable.verify_number_7, R.drawable.verify_number_8,
            R.drawable.verify_number_9
    };

    private final Application application;
    private final Random random = new Random();
    private int lastCategory = -1;

    public DefaultQuestionRepository(Application application) {
        this.application = application;
    }

    public static String imageName(int category, int index) {
        // For example category 1 and index 2 give verify_answer_fruit_2.
        return "verify_answer_" + CATEGORIES[category] + "_" + index;
    }

    @Override
    public TitleInfo titleInfo(int titleKind) {
        int title;
        int shortTitle;
        // Kinds 3 to 6 share the network title, switched to the limit wording when VerifyConfig
        // reports limited traffic; unknown kinds fall to the default title.
        switch (titleKind) {
            case 1:
            case 2:
                title = R.string.verify_title_parent;
                shortTitle = R.string.verify_title_parent_short;
                break;
            case 3:
            case 4:
            case 5:
            case 6:
                title = VerifyConfig.get().isLimitTraffic() ? R.string.verify_title_limit : R.string.verify_title_network;
                shortTitle = R.string.verify_title_network_short;
                break;
            case 7:
                title = R.string.verify_title_pay_banner;
                shortTitle = R.string.verify_title_pay_banner;
                break;
            case 8:
                title = R.string.verify_title_limit;
                shortTitle = R.string.verify_title_network_short;
                break;
            case 9:
                title = R.string.verify_title_purchase;
                shortTitle = R.string.verify_title_parent_short;
                break;
            default:
                title = R.string.verify_title_default;
                shortTitle = R.string.verify_title_parent_short;
                break;
        }
        String titleText = application.getString(title);
        String shortText = application.getString(shortTitle);
        // The full title doubles as the text, and the short title as the sub text.
        return new TitleInfo(titleText, shortText, titleText, shortText);
    }

    @Override
    public TitleInfo getTitleInfo(int titleKind) {
        return titleInfo(titleKind);
    }

    @Override
    public Question nextQuestion() {
        // a category other than the last one asked
        int category;
        do {
            category = random.nextInt(CATEGORIES.length);
        } while (category == lastCategory && CATEGORIES.length > 1);
        lastCategory = category;

        List<AnswerItem> items = new ArrayList<>();
        // One or two right pictures; taking the first rightCount of the shuffled 1..3 gives
        // distinct indexes.
        int rightCount = 1 + random.nextInt(2);
        List<Integer> rightIndexes = shuffledIndexes();
        for (int i = 0; i < rightCount; i++) {
            items.add(newItem(category, rightIndexes.get(i), true));
        }
        // the other pictures come from the other categories, no picture twice
        List<int[]> others = new ArrayList<>();
        for (int c = 0; c < CATEGORIES.length; c++) {
            if (c == category) continue;
            for (int i = 1; i <= IMAGES_PER_CATEGORY; i++) {
                others.add(new int[]{c, i});
            }
        }
        Collections.shuffle(others, random);
        // The six other categories give 18 fillers, more than the four or five needed, so get(i)
        // stays in range.
        for (int i = 0; items.size() < ANSWER_SIZE; i++) {
            items.add(newItem(others.get(i)[0], others.get(i)[1], false));
        }
        // Shuffled so that the right pictures do not always fill the first slots.
        Collections.shuffle(items, random);

        // The category name comes from a string array indexed like CATEGORIES, so the two must
        // stay in the same order.
        String name = application.getResources().getStringArray(R.array.verify_image_categories)[category];
        String text = application.getString(R.string.verify_image_question, name);
        SpannableString title = new SpannableString(text);
        // The name is coloured only where it appears in the formatted text; if a translation
        // leaves it out, the title stays plain.
        int start = text.indexOf(name);
        if (start >= 0) {
            title.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5656")), start, start + name.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return new Question(title, items);
    }

    private List<Integer> shuffledIndexes() {
        List<Integer> list = new ArrayList<>();
        for (int i = 1; i <= IMAGES_PER_CATEGORY; i++) {
            list.add(i);
        }
        Collections.shuffle(list, random);
        return list;
    }

    private AnswerItem newItem(int category, int index, boolean right) {
        AnswerItem item = new AnswerItem(right);
        // Ids stay unique because index is at most 3: category 4 with index 2 gives 42.
        item.setId(category * 10 + index);
        item.setName(imageName(category, index));
        return item;
    }

    @Override
    public int[] loadDigits() {
        return DIGITS;
    }

    @Override
    public int[] computeAnswer(int[] question) {
        int product = question[0] * question[1];
        int sum = question[0] + question[1];
        List<Integer> values = new ArrayList<>();
        values.add(product);
        // The sum is added as a second candidate unless it equals the product, as for 2 x 2, where
        // both are 4.
        if (sum != product) {
            values.add(sum);
        }
        // fillers near the product, within two digits
        List<Integer> pool = new ArrayList<>();
        // Fillers lie within ten of the product and inside 1..99; for 3 x 4, the product 12 and
        // sum 7 leave 19 values from 2..22, of which four are taken.
        for (int i = Math.max(1, product - 10); i <= Math.min(99, product + 10); i++) {
            if (i != product && i != sum) {
                pool.add(i);
            }
        }
        Collections.shuffle(pool, random);
        for (int i = 0; values.size() < ANSWER_SIZE; i++) {
            values.add(pool.get(i));
        }
        // The final shuffle hides the product, which until now was always first.
        Collections.shuffle(values, random);
        int[] result = new int[ANSWER_SIZE];
        for (int i = 0; i < ANSWER_SIZE; i++) {
            result[i] = values.get(i);
        }
        return result;
    }
}
