/*
 * Stores the game's display text as static two-element String arrays, one per message, so fetching
 * a message is a plain array read that uses the shared static language int as the index. There are
 * no methods; the only state is these arrays and that one int, which starts at 0 and selects the
 * first entry until something assigns it. Messages that need a number mark its spot with a bare %,
 * which nothing here fills in, and a \n inside a string starts a new display line. Fields declared
 * final only stop the field itself from being pointed at another array; the elements of every
 * array can still be overwritten.
 */
package com.dalvatix.candy_match.assets;

// Each array holds the English text at index 0 and the Russian text at index 1
public class LocalizedStrings
{
    //Язык
    public static int language = 0;

    /**
     * Every array here has exactly two entries, so only 0 and 1 are valid indexes; any other value
     * of language used as an index throws ArrayIndexOutOfBoundsException. Adding a language means
     * adding a third entry to every array in this class.
     */
    public static final String[] LevelCompletedTitle = new String[] { "Completed", "Победа" };
    /**
     * LevelFailedTitle and TryAgainMessage are separate arrays, so a failure screen that wants
     * both a heading and a retry label reads two fields with the same index.
     */
    public static final String[] LevelFailedTitle = new String[] { "Failed", "Поражение" };
    public static final String[] TryAgainMessage = new String[] { "Try Again", "Попробуйте снова" };

    public static final String[] SettingsTitle = new String[] { "Settings", "Настройки" };

    public static final String[] ShopTitle = new String[] { "Shop", "Магазин" };
    /**
     * The single % stands where the required level count goes and is not a java.util.Formatter
     * specifier, so a caller has to replace it with the number before display, e.g. 20 gives
     * "Complete 20 levels to play classic levels!".
     */
    public static final String[] classicLockedMessage = new String[] { "Complete % levels to play classic levels!", "Пройдите % уровней, чтобы играть в классический набор!" };
    public static final String[] NotEnoughGoldMessage = new String[] { "Not enough gold!", "У вас недостаточно золота!" };
    public static final String[] NoTurnsMessage = new String[] { "No turns available!", "Нет доступных ходов!" };
    public static final String[] classicTitle = new String[] { "Classic", "Классика" };

    public static final String[] TrophiesHint = new String[] { "Collect the sweets and create with their help trophies to get a rewards!", "Собирай конфеты и создай с их помощью трофеи, чтобы получить награду!" };

    public static final String[] CompeteHint = new String[] { "Collect as much candies as you can and compete with friends!", "Собери как можно больше конфет и соревнуйся с друзьями!" };
    /**
     * Both entries split into the same six lines at each \n, with the same label and link lines in
     * the same positions, so a layout sized by line count fits either language.
     */
    public static final String[] CreditsText = new String[] { "Sugarloaf Studio\nMusic by\nKevin MacLeod\nwww.incompetech.com\nAlexander Nakarada\nsoundcloud.com/serpentsoundstudios", "Sugarloaf Studio\nМузыка:\nКевин МакЛеод\nwww.incompetech.com\nАлександр Накарада\nsoundcloud.com/serpentsoundstudios" };

    public static final String[] VoteButton = new String[] { "Vote", "Оценить" };
    public static final String[] closeButton = new String[] { "Close", "Закрыть" };
    /**
     * The % is replaced by the amount, e.g. 50 gives "Got 50 gold!" and "Получено 50 золота!".
     */
    public static final String[] GotGoldMessage = new String[] { "Got % gold!", "Получено % золота!" };
    public static final String[] GetForVideoButton = new String[] { "Get for video!", "Получить за видео!" };
    /**
     * The Russian entry puts a + before the %, while the English entry has no sign, so the value
     * substituted must be a bare number; 20 yields "Get 20 for video" and "+20 за видео".
     */
    public static final String[] getPercentForVideo = new String[] { "Get % for video", "+% за видео" };

    public static final String[] buildButton = new String[] { "Build", "Создать" };
    public static final String[] rewardLabel = new String[] { "Reward", "Награда" };
    public static final String[] costLabel = new String[] { "Cost", "Стоимость" };
    public static final String[] yourCandiesLabel = new String[] { "Your Candies", "Ваши Конфетки" };
    public static final String[] candiesFoundMessage = new String[] { "Candies found!", "Найдены конфеты!" };

    public static final String[] trophiesTitle = new String[] { "Trophies", "Трофеи" };

    /**
     * Each entry is two display lines separated by \n.
     */
    public static final String[] EnjoyedMessage = new String[] { "I hope you enjoyed playing!\nI'll be glad to your advice on improving the game!", "Надеюсь, тебе понравилось играть!\nЯ буду рада твоим советам по улучшению игры!" };
    public static final String[] DoNotOfferButton = new String[] { "Do not offer", "Не предлагать" };
    /**
     * Holds the same two strings as VoteButton, so either field shows the same label.
     */
    public static final String[] RateButton = new String[] { "Vote", "Оценить" };

    /**
     * AddTurnsPlural and AddTurnsSingular have identical English text and differ only in the
     * Russian noun form (ходов against хода), so picking between them changes only the Russian
     * output.
     */
    public static final String[] AddTurnsPlural = new String[] { "+% turns!", "+% ходов!" };
    public static final String[] AddTurnsSingular = new String[] { "+% turns!", "+% хода!" };
    public static final String[] videoLabel = new String[] { "Video", "Видео" };
    public static final String[] didNotWatchVideoMessage = new String[] { "You did not watch the video!", "Вы не досмотрели рекламное видео!" };
    public static final String[] purchaseFailedMessage = new String[] { "The purchase was not paid!", "Покупка не оплачена!" };
    public static final String[] MoreGoldButton = new String[] { "More Gold", "Еще Золото" };

    /**
     * Unlike the arrays above, this field and every later one without final can be given a new
     * array at run time, and whoever reads it afterwards gets the new array.
     */
    public static String[] TurnsEndedMessage = new String[]
    {
            "Turns ended!\nContinue?",
            "Закончились ходы!\nПродолжить?"
    };
    public static String[] collectSelectedHint = new String[]
    {
            "Collects selected candy!",
            "Собирает выбранную конфету!"
    };
    public static String[] swapHint = new String[]
    {
            "Swap any two candies!",
            "Меняет местами любые две конфеты!"
    };
    /**
     * Worded as a description of a bonus ("Add 5 turns!") rather than as the short reward toast of
     * AddTurnsPlural, even though both take one % for the turn count.
     */
    public static String[] addTurnsMessage = new String[]
    {
            "Add % turns!",
            "Добавляет % ходов!"
    };
    /**
     * Three display lines per entry, split at each \n.
     */
    public static String[] bonusesReplacedMessage = new String[]
    {
            "Bonuses of color and lightning have been replaced with bonus of turns!\nAs compensation, you will get gold for them!\nWe apologize!",
            "Бонусы цвета и молнии были заменены на бонус ходов!\nВ качестве компенсации вы получите за них золото!\nПриносим свои извинения!"
    };
    public static String[] timeRewardTitle = new String[]
    {
            "Time Reward",
            "Регулярная награда"
    };
    public static String[] BonusTimeTitle = new String[]
    {
            "Bonus Time!",
            "Время Бонусов!"
    };

    public static final String[] SignInMessage = new String[] { "Sign in with Google Play to access your achievements and records!", "Войдите в Google Play Services для доступа к достижениям и рекордам!" };
    public static final String[] LoginButton = new String[] { "Login", "Войти" };

    /**
     * Both entries hold the English text, so the title stays in English whatever language is set
     * to.
     */
    public static final String[] AdSettingsTitle = new String[] { "Ad Settings", "Ad Settings" };

    public static final String[] CancelButton = new String[] { "Cancel", "Отмена" };
    public static final String[] YesButton = new String[] { "Yes", "Да" };

    public static final String[] SpendGoldHint = new String[] { "You can spend gold to purchase bonuses", "Вы можете потратить золото на покупку бонусов" };

    /**
     * The count of three is written into the text instead of using %, so changing the number of
     * wands given means editing both strings.
     */
    public static final String[] MagicWandsGiftMessage = new String[] { "Take this three magic wands!", "Держи три волшебные палочки в подарок!" };
    public static final String[] UseWandHint = new String[] { "Use it to collect any candy!", "Используй их, чтобы собрать конфетку на клетке!" };
    public static final String[] UseMagicWandHint = new String[] { "Use magic wand to collect any candy!", "Используй волшебную палочку чтобы собрать любую конфетку!" };

    //Hints
    public static final String[] MatchThreeHint = new String[] { "You need to match three or more same candies!", "Нужно объединить три одинаковые конфеты!" };
    /**
     * FirstTapHint and SecondTapHint are two steps of one instruction; the second assumes the
     * first candy has already been tapped.
     */
    public static final String[] FirstTapHint = new String[] { "First tap the candy to move!", "Нажми на конфету, которую ты хочешь передвинуть!" };
    public static final String[] SecondTapHint = new String[] { "Now tap the second candy to swap them!", "Теперь поменяй её местами с соседней конфетой!" };
    /**
     * CollectTargetHint and LimitedMovesHint finish one sentence between them ("Collect the
     * specified number of candies! For a given number of moves!"), so the second only reads
     * correctly when it follows the first.
     */
    public static final String[] CollectTargetHint = new String[] { "Collect the specified number of candies!", "Собери указанное количество конфет!" };
    public static final String[] LimitedMovesHint = new String[] { "For a given number of moves!", "За данное количество ходов!" };
    public static final String[] SuperCandyHint = new String[] { "Combine more than three candies to get super candy!", "Объедини больше трех конфеток и получишь супер конфетку!" };
    public static final String[] ChocolateBearHint = new String[] { "Take the chocolate bear to the bottom of the grid!", "Проведите шоколадного мишку в самый низ поля!" };
    public static final String[] CrackerHint = new String[] { "Collect the candy in a ceil with cracker to destroy it!", "Соберите конфетку в клетке с крекером, чтобы сломать её!" };

    public static final String[] CookieHint = new String[] { "Collect the candy near cookie to smash it!", "Соберите конфету рядом с печенькой, чтобы разрушить её!" };
    /**
     * As with the hint pairs below (box, octopus, candle, chains, lollipops, colored crackers),
     * the second string of each pair points back to the first with "them" or "it" and relies on
     * being shown after it.
     */
    public static final String[] CaramelStarsHint = new String[] { "Somewhere under the cookies caramel stars hid!", "Где-то под печеньками спрятались карамельные звездочки!" };
    public static final String[] BreakCookiesHint = new String[] { "Break the cookies and find them!", "Сломай печеньки и найди их!" };

    public static final String[] BoxHint = new String[] { "Inside the box are candies!", "Внутри коробок лежат конфеты!" };
    public static final String[] OpenBoxHint = new String[] { "Open it by collecting candies next to it!", "Откройте их, собрав рядом с ними конфеты!" };
    public static final String[] OctopusHint = new String[] { "Octopus run every turn!", "Осьминожка каждый ход бегают по клеткам!" };
    public static final String[] CatchOctopusHint = new String[] { "Catch him by collecting a candy in a ceil with him!", "Поймай его, собрав конфету в клетке с ними!" };
    public static final String[] CandleHint = new String[] { "Candle turn on and off when you collect a candy next to them!", "Свечка зажигается и тухнет, когда рядом с ней собираешь конфету!" };
    public static final String[] AllCandlesHint = new String[] { "It is necessary that all candle are simultaneously turned on!", "Необходимо, чтобы все свечки на поле были одновременно включены!" };
    public static final String[] ChainsHint = new String[] { "Chains hold candy!", "Цепи удерживают конфетки!" };
    public static final String[] BreakChainsHint = new String[] { "Break them by collecting candy inside!", "Сломайте их, собрав конфетку внутри!" };
    public static final String[] CrashLollipopsHint = new String[] { "Crash lollipops by collecting candies next to it!", "Сломай карамельки, собрав рядом с ними конфеты!" };
    public static final String[] MoveLollipopsHint = new String[] { "You can also move lollipops!", "Карамельки тоже можно передвигать!" };
    public static final String[] ColoredCrackersHint = new String[] { "On levels you will meet colored crackers!", "На уровнях вам будут встречаться цветные крекеры!" };
    public static final String[] SameColorCrackerHint = new String[] { "It breaks only with a candies of the same color!", "Они ломаются только собрав конфету такого же цвета!" };
    /**
     * TapObstacleHint and SwapWithoutTurnHint describe the same two tools as collectSelectedHint
     * and swapHint, with different wording, and are separate arrays that must be edited
     * separately.
     */
    public static final String[] TapObstacleHint = new String[] { "Tap any candy or obstacle to crash it!", "Нажмите на конфету или препятствие, чтобы разрушить его!" };
    public static final String[] SwapWithoutTurnHint = new String[] { "Swap any two candies without losing turn!", "Поменяйте местами любые две конфеты без потери хода!" };

    /**
     * The % is the number of turns the item would grant, e.g. 5 gives "Use to get 5 turns?".
     */
    public static final String[] UseForTurnsPrompt = new String[] { "Use to get % turns?", "Использовать, чтобы получить % ходов?" };
    /**
     * CollectStarsHint and StarsRewardMessage each take one % for the star count, so passing the
     * same number to both keeps the goal and the reward text in agreement.
     */
    public static String[] CollectStarsHint = new String[]
    {
            "Collect % stars today to get rewarded!",
            "Собери сегодня % звезд, чтобы получить награду!"
    };
    public static String[] StarsRewardMessage = new String[]
    {
            "Reward for % stars!",
            "Вы получили награду за % звезд!"
    };
    public static String[] ComeTomorrowMessage = new String[]
    {
            "Come for a new reward tomorrow!",
            "Завтра награда будет вновь доступна!"
    };
    /**
     * Three display lines per entry; the first line is a short greeting.
     */
    public static String[] updateMessage = new String[]
    {
            "Hello!\nWe had a big update!\nA new adventure has appeared - there are a lot of new obstacles in it!",
            "Привет!\nУ нас произошло большое обновление!\nВышло новое приключение - в нем большое количество новых препятствий!"
    };
    public static String[] oldLevelsHint = new String[]
    {
            "Old levels are available in classic mode!",
            "Старые уровни доступны в режиме классики!"
    };
    public static String[] OpenBoxButton = new String[]
    {
            "Open a box!",
            "Открой коробку!"
    };
    public static String[] ShareLevelMessage = new String[]
    {
            "I passed the % level in the candy land, join!",
            "Я прошел % уровень в конфетной стране, присоединяйся!"
    };
    public static String[] ScoreLabel = new String[]
    {
            "Score",
            "Очки"
    };
    public static String[] LevelTaskTitle = new String[]
    {
            "Level Task",
            "Задание на уровень"
    };
    public static String[] HelpButton = new String[]
    {
            "Help",
            "Помощь"
    };
    /**
     * The English entry has four lines and the Russian one has four as well; the % sits alone on
     * the last line, so the game ID replacing it appears on its own line under the address.
     */
    public static String[] ContactSupportMessage = new String[]
    {
            "Contact our support\nsupport@sugarloaf.example\nyour game ID\n%",
            "Если у вас возникла проблема, обратитесь за помощью на нашу почту\nsupport@sugarloaf.example\nи укажите ваш игровой идентификатор\n%"
    };
    public static String[] loadingLabel = new String[]
    {
            "Loading",
            "Загрузка"
    };
    /**
     * Three display lines per entry, split at each \n, with the greeting first.
     */
    public static String[] FairyIntroMessage = new String[]
    {
            "Hello!\nI am the candy fairy Emilia!\nHelp me collect as many sweets as possible!",
            "Привет!\nЯ - конфетная фея Эмилия!\nПомоги мне собрать как можно больше сладостей!"
    };
    /**
     * The last entry, and like the other arrays from TurnsEndedMessage onward it is not final.
     */
    public static String[] PlayButton = new String[]
    {
            "Play",
            "Играть"
    };
}
