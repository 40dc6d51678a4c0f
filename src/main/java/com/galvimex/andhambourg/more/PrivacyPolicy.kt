/*
 * Draws a full-screen privacy page with a top bar and a scrolling column built from the page held
 * by PrivacyPolicyViewModel. The top bar holds a back arrow and a centered title. The view model's
 * page LiveData is observed as Compose state, so the column stays empty while the value is null
 * and recomposes when a page arrives. Each page component renders its HTML fragment first and then
 * its images, in list order.
 */
package com.galvimex.andhambourg.more

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import com.galvimex.andhambourg.R
import com.galvimex.andhambourg.common.compose.DarkSystemBarIconsEffect
import com.galvimex.andhambourg.common.compose.HtmlText
import com.galvimex.andhambourg.theme.HsvTheme

/**
 * The caller's modifier goes to the content column, not to the Scaffold. navigateUp runs when the
 * back arrow is tapped. The default model comes from viewModel(), so it is scoped to the current
 * ViewModelStoreOwner rather than recreated on each recomposition.
 */
@Composable
fun PrivacyPolicy(
    modifier: Modifier = Modifier,
    navigateUp: () -> Unit,
    model: PrivacyPolicyViewModel = viewModel()
) {
    DarkSystemBarIconsEffect(lightModeIcons = true)

    HsvTheme {
        // In the content, the Scaffold's inner padding is applied first, then 24 dp on each side,
        // then the scroll. The 72 dp bottom padding comes after verticalScroll, so it is part of
        // the scrolled content and leaves space below the last item.
        Scaffold(
            modifier = Modifier.background(color = Color.White),
            topBar = {
                Row(
                    modifier = Modifier.systemBarsPadding(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    IconButton(
                        content = {
                            Icon(
                                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                                contentDescription = null
                            )
                        },
                        onClick = navigateUp
                    )

                    // The 48 dp end padding matches the width of the 48 dp back button, so the
                    // title is centered on the whole row and not just on the space after the
                    // button.
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 0.dp, end = 48.dp, bottom = 0.dp, top = 0.dp),
                        text = stringResource(R.string.privacy),
                        textAlign = TextAlign.Center,
                        color = HsvTheme.colors.blue,
                        style = HsvTheme.typography.titleLargeSlab.bold
                    )
                }
            },
            content = {
                val page by model.page.observeAsState()
                Column(
                    modifier = modifier
                        .padding(paddingValues = it)
                        .padding(horizontal = 24.dp)
                        .verticalScroll(
                            state = rememberScrollState()
                        )
                        .padding(bottom = 72.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // A null page, or a page with null components, renders nothing. A component
                    // may carry HTML, images, both or neither.
                    page?.components?.forEach { component ->
                        component.html?.let { html ->
                            HtmlText(html = html)
                        }

                        // Each image box is sized in dp straight from its width and height fields.
                        // A 300 by 200 image therefore reserves 300 dp by 200 dp before its URL
                        // finishes loading.
                        component.images?.forEach { image ->
                            AsyncImage(
                                model = image.url,
                                modifier = Modifier
                                    .width(image.width.dp)
                                    .height(image.height.dp),
                                contentDescription = null
                            )
                        }
                    }
                }
            }
        )
    }
}
