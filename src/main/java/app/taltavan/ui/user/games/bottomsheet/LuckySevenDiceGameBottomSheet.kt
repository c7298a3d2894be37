package app.taltavan.ui.user.games.bottomsheet

/** The Lucky Seven sheet (its game is not part of this code). */
class LuckySevenDiceGameBottomSheet(currentBalance: Int?, onUpdateBalance: (Double) -> Unit) :
    PlainGameSheet("Lucky Seven", currentBalance, onUpdateBalance)
