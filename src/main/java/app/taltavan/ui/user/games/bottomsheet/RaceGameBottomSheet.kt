package app.taltavan.ui.user.games.bottomsheet

/** The Car Race sheet (its game is not part of this code). */
class RaceGameBottomSheet(currentBalance: Int?, onUpdateBalance: (Double) -> Unit) :
    PlainGameSheet("Car Race", currentBalance, onUpdateBalance)
