package app.level.parser;

import java.util.HashMap;

/**
 * Описание тайла
 *
 * Хранит ключ (тип тайла), строку, столбец и произвольные параметры
 * (COLOR, DENSITY, DESTX и т.д.).
 *
 * Формат строки:
 *   "KEY COL ROW [PARAM_KEY PARAM_VALUE]*"
 *
 * Пример: "BOX 0 3 COLOR 2 DENSITY 3"
 *   type=BOX, col=0, row=3, params={COLOR=2, DENSITY=3}
 *
 * Использование:
 *   TileSpec ms = new TileSpec(line);
 *   int color = ms.getIntParam("COLOR");
 */
public class TileSpec {

    private HashMap<String, String> params;

    private String type;   // Ключ типа тайла
    private int row;          // Строка на поле
    private int column;       // Столбец на поле

    /**
     * Парсит строку описания тайла
     *
     * Формат: "KEY COL ROW [PARAM_KEY PARAM_VALUE]*"
     *
     * При ошибке парсинга устанавливает type = "NULL".
     */
    public TileSpec(String line) {
        try {
            params = new HashMap<String, String>();

            // Splits on each single space, so two spaces in a row make an empty token.
            String[] tokens = line.split(" ");
            type = tokens[0];
            column = Integer.parseInt(tokens[1]);
            row = Integer.parseInt(tokens[2]);

            int i = 3;
            // Parameters are read as key-value pairs. A trailing key with no value is dropped, and
            // a repeated key keeps its last value.
            while (i + 1 < tokens.length) {
                String key = tokens[i];
                String value = tokens[i + 1];

                params.put(key, value);

                i += 2;
            }
        } catch (Exception e) {
            // A null line, missing fields or a non-numeric row or column end here. Type NULL makes
            // TileFactory create no tiles.
            type = "NULL";
        }
    }

    public String getType() {
        return type;
    }

    public int getRow() {
        return row;
    }

    public int getColumn() {
        return column;
    }

    /**
     * Возвращает строку параметра по ключу
     *
     * @param param ключ параметра (например, "COLOR")
     * @return значение параметра или null если не найден
     */
    public String getParam(String param) {
        return params.get(param);
    }

    /**
     * Возвращает целочисленное значение параметра
     *
     * Возвращает 0 если параметр не найден или невалиден.
     *
     * @param param ключ параметра
     * @return число или 0
     */
    public int getIntParam(String param) {
        String value = getParam(param);
        if (value == null) {
            return 0;
        }

        // A non-numeric value reads as 0, which cannot be told apart from a missing key.
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return 0;
        }
    }
}
