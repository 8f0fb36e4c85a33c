package com.evlevik.widget.woshare.utils;

/**
 * 数组工具类，用于数组转string与string转数组
 */
public class ArrayUtil {

    /**
     * 用于分割数组中的各个元素以及分割string中的各个元素
     */
    public static final String SEPARATOR = "<#mythlink#>";

    /**
     * 将数组元素转成一个用分隔符<#evlevik#>分割的string
     *
     * @param args 要转换的数组
     * @return 将数组元素转换成每个数组元素之间用"<#evlevik#>"为分隔符的字符串
     * 如 String[] = {"aa", "bb", "cc" }--- "aa<#evlevik#>bb<#evlevik#>cc"
     */
    public static String arrayToString(String[] args) {
        // A null or empty array yields "". stringToArray turns "" back into null, not into an
        // empty array.
        String result = "";

        if (args != null) {
            int i = 0;
            for (String element : args) {
                if (i == 0) {
                    result = element;
                } else {
                    result += SEPARATOR + element;
                }
                i++;
            }
        }

        return result;
    }

    /**
     * 将数组元素转成一个用分隔符<#evlevik#>分割的string
     *
     * @param args 要转换的数组
     * @return 将数组元素转换成每个数组元素之间用"<#evlevik#>"为分隔符的字符串
     * 如 int[] = {1, 2, 3 }--- "1<#evlevik#>2<#evlevik#>3"
     */
    public static String arrayToString(int[] args) {
        String result = "";

        if (args != null) {
            int i = 0;
            for (int element : args) {
                if (i == 0) {
                    result = element + "";
                } else {
                    result += SEPARATOR + element;
                }
                i++;
            }
        }

        return result;
    }

    /**
     * 将一个用<#evlevik#>为分隔符的string转成数组形式
     *
     * @param str 要转换的string
     * @return 数组
     */
    public static String[] stringToArray(String str) {
        String[] result = (String[]) null;

        // Null or "" gives null. split takes a regex, but the separator holds no regex
        // metacharacters, so it matches literally. Trailing empty elements are dropped, e.g.
        // "a<#evlevik#>" gives {"a"}.
        if (str != null && !"".equals(str)) {
            if (str.contains(SEPARATOR)) {
                result = str.split(SEPARATOR);
            } else {
                result = new String[]{str};
            }
        }

        return result;
    }

    /**
     * 将一个用<#evlevik#> 为分隔符的string转成数组形式
     *
     * @param str 要转换的string
     * @return 数组，如果出现异常返回null
     */
    public static int[] stringToIntArray(String str) {
        String[] result = (String[]) null;
        int[] intResult = (int[]) null;

        if (str != null && !"".equals(str)) {
            if (str.contains(SEPARATOR)) {
                result = str.split(SEPARATOR);
            } else {
                result = new String[]{str};
            }
        }

        if (result != null) {
            // A single element that is unparsable or outside the int range, such as
            // "1<#evlevik#>x" or "3000000000", makes the whole result null. "1<#evlevik#>2"
            // gives {1, 2}.
            try {
                intResult = new int[result.length];
                for (int i = 0; i < result.length; i++) {
                    intResult[i] = Integer.parseInt(result[i]);
                }
            } catch (NumberFormatException e) {
                e.toString();
                return null;
            }
        }

        return intResult;
    }
}
